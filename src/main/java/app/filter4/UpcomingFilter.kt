/*
 * Keeps entities whose date range overlaps a window that starts now and lasts for the number of
 * seconds in the "range" setting.
 */
package app.filter4

import app.booking.DateRange
import app.entity5.Entity
import app.model2.Setting
import org.threeten.bp.LocalDateTime

class UpcomingFilter(model: Setting?) : EntityFilter(model, "now") {

    override fun filterEntities(entities: List<Entity>): List<Entity> {
        val filterRange = getLong3("range")
        val now = LocalDateTime.now()
        // A range of 3600 gives a one-hour window starting at the current local time.
        val until = now.plusSeconds(filterRange)
        val filterBooking = DateRange(now, until)
        return entities.filter {
            val entityDateRange = it.layerSet
            // Entities with a layerSet test it with overlapsRange, and the others build a
            // DateRange from the entity itself.
            if (entityDateRange != null) {
                entityDateRange.overlapsRange(filterBooking)
            }
            else {
                DateRange(it).overlaps(filterBooking)
            }
        }
    }
}
