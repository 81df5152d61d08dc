package alarm

import app.entity5.Entity
import java.io.Serializable

/**
 * Serializable id, type and name of an entity, put into the extras of the
 * broadcast sent to [EventScheduleBroadcastReceiver].
 */
data class ScheduledEntityInfo(
    val id: Int,
    val type: String,
    val name: String
) : Serializable {

    /**
     * Id and type come from the entity, name from its "name" field.
     */
    constructor(entity: Entity) : this(
        id = entity.id,
        type = entity.type,
        name = entity.getString("name")
    )

    /**
     * Intent extra keys; sender and receiver must use the same strings.
     */
    companion object {
        const val EXTRA_ENTITY_ID = "EXTRA_ENTITY_ID"
        const val EXTRA_ENTITY_TYPE = "EXTRA_ENTITY_TYPE"
        const val EXTRA_ENTITY_NAME = "EXTRA_ENTITY_NAME"
    }
}
