/*
 * Pairs a place with its allowed events as a value: two infos are equal when the places are equal
 * and the event lists are equal, order included.
 */
package app.geomap2

import geo.Place
import place.PlaceEvent

class GeoMapSnippetInfo(val place: Place, val allowedEvents: List<PlaceEvent>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoMapSnippetInfo) return false

        if (place != other.place) return false
        if (allowedEvents != other.allowedEvents) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields in the same order as equals, so equal infos hash alike.
        var result = place.hashCode()
        result = 31 * result + allowedEvents.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeoMapSnippetInfo(place=$place, allowedEvents=$allowedEvents)"
    }
}
