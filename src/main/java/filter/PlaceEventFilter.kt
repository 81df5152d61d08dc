/*
 * A place matches when any event passes matchesEvent, which accepts all events unless overridden;
 * a place with no events never matches.
 */
package filter

import place.Place
import place.PlaceEvent

abstract class PlaceEventFilter {

    fun matchesPlace(place: Place): Boolean {
        return place.events.any { matchesEvent(it) }
    }

    open fun matchesEvent(event: PlaceEvent): Boolean {
        return true
    }
}
