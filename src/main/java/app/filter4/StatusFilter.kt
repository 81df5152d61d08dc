/*
 * Keeps entities whose broadcastStatus equals that of one of the status-holder entities named by
 * entityIds; the holders are loaded from the store on every call.
 */
package app.filter4

import accessfilter.EntityStore
import app.entity5.Entity
import app.model2.Setting

class StatusFilter(model: Setting? = null) :
    EntityFilter(model, "filterStatusValues") {
    override fun filterEntities(entities: List<Entity>): List<Entity> {
        val statuses: List<String> =
            EntityStore.Companion.createWrapper().findEntitiesByIds(
                "ENTITY_STATUS_PARAM_HOLDER", entityIds
            ).map { it.getString("broadcastStatus") }

        return entities.filter { (it.getString("broadcastStatus") in statuses) }
    }
}
