package app.storage

import app.model2.Entity
import io.realm.Realm

/** Creates stored entities in a realm (inside the caller's transaction). */
object EntityBuilder {

    /** A new stored entity with the next generated id. */
    fun create(realm: Realm): Entity = Entity.createEntity(realm)
}
