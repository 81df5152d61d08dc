/*
 * Matches an event whose start lies before the moment the filter was built. End is checked only
 * when start is null, and an event with neither never matches.
 */
package filter

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import place.PlaceEvent

class CurrentEventFilter : PlaceEventFilter() {
    private val now = ZonedDateTime.now()
    private val zone = ZoneId.systemDefault()

    override fun matchesEvent(event: PlaceEvent): Boolean {
        return event.start?.atZone(zone)?.isBefore(now)
            ?: event.end?.atZone(zone)?.isBefore(now)
            ?: false
    }
}
