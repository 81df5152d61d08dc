/*
 * Matches only all-day events; a place matches if any of its events is all-day.
 */
package filter

import place.PlaceEvent

class AllDayFilter : PlaceEventFilter() {
    override fun matchesEvent(event: PlaceEvent): Boolean {
        return event.isAllDay
    }
}
