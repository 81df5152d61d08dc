package data

import app.entity5.Entity
import entitylist.EntityListComponent

/** A "request" entity: a list item standing for the entities loaded from a url. */
object RemoteEntity {
    fun create(url: String): Entity = EntityListComponent.createRequestEntity(url)
}
