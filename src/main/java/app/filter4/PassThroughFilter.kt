/*
 * Returns the input list unchanged, passing null as the second base-constructor argument.
 */
package app.filter4

import app.entity5.Entity
import app.model2.Setting

class PassThroughFilter(model: Setting?) : EntityFilter(model, null) {

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        return entities
    }
}
