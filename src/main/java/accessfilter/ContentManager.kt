package accessfilter

import app.database.repository.EntityCache
import app.entity5.Entity

/**
 * The content held in the local entity store, looked up by type and id.
 */
object ContentManager {

    /** Null when the store holds no entity of this type and id. */
    fun findEntity(type: String, id: Int): Entity? = EntityStore.findEntity(type, id)

    fun get(type: String, id: Int): Entity? = findEntity(type, id)

    /** Every stored entity, read by type. */
    fun entities(): EntityCache = EntityStore.createWrapper()
}
