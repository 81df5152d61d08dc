/*
 * Matches events starting on the date the filter was built; a null start never matches.
 */
package filter

import org.threeten.bp.LocalDate
import place.PlaceEvent

class LocalDateFilter : PlaceEventFilter() {
    private val today = LocalDate.now()

    override fun matchesEvent(event: PlaceEvent): Boolean {
        return event.start?.toLocalDate() == today
    }
}
