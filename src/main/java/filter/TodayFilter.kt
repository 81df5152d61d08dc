/*
 * Matches events whose start or end falls between the filter's creation time and the next
 * midnight.
 */
package filter

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import place.PlaceEvent

class TodayFilter : PlaceEventFilter() {
    private val todayRange = run {
        val nowDateTime = LocalDateTime.now()
        val tomorrowDate = LocalDateTime.of(nowDateTime.plusDays(1).toLocalDate(), LocalTime.MIDNIGHT)
        // This is a closed range, so midnight itself counts. If the filter is built at 15:00, an
        // event from 14:00 to 16:00 matches through its end; an event spanning the whole range
        // does not.
        nowDateTime..tomorrowDate
    }

    override fun matchesEvent(event: PlaceEvent): Boolean {
        return event.start?.let { it in todayRange } == true || event.end?.let { it in todayRange } == true
    }
}
