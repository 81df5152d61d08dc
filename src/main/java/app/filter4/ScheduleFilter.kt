/*
 * Keeps entities whose type appears among the colon-separated values of the TYPES setting.
 */
package app.filter4

import app.entity5.Entity
import app.model2.Setting

class ScheduleFilter(model: Setting?) : EntityFilter(model, "mySchedule") {

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        val types = getTypes()
        return entities.filter { types.contains(it.type) }
    }

    /**
     * A setting of "a:b" yields the list [a, b].
     */
    fun getTypes(): List<String> = getString("TYPES").split(":")
}
