/*
 * Keeps only the entities that Config.EntityFilter.entityFilter accepts, passing "mine" to the
 * base constructor.
 */
package app.filter4

import accessfilter.Config
import app.entity5.Entity
import app.model2.Setting

class MineFilter(model: Setting?) : EntityFilter(model, "mine") {

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        return entities.filter { Config.EntityFilter.entityFilter(it) }
    }
}
