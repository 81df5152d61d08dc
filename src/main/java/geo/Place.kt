package geo

import app.booking.PhoneNumber
import app.geomap2.OpeningHoursSummary
import markers.Marker
import place.PlaceEvent

/**
 * A place as the map shows it: a marker at its coordinates. A selectable place opens its snippet
 * when tapped; marker, when set, gives the marker's own picture and colour. The converter fills
 * the place's details (name, address, contacts, opening hours, filter tags and its events), which
 * the snippet, the search and the event filters read.
 */
data class Place(
    val id: Int,
    val lat: Double,
    val lng: Double,
    val isSelectable: Boolean = false,
    val marker: Marker? = null,
    var hasFavoriteEvents: Boolean = false,
    val name: String = "",
    val address: String = "",
    val description: String = "",
    val website: String = "",
    val phones: List<PhoneNumber> = emptyList(),
    val openingHours: List<OpeningHoursSummary> = emptyList(),
    val filters: Collection<String> = emptyList(),
    val events: List<PlaceEvent> = emptyList()
) {
    val customMarker: Marker? get() = marker
    val latitude: Double get() = lat
    val longitude: Double get() = lng
    /** The search matches the place's filter tags as its types. */
    val types: Collection<String> get() = filters
}
