package geo

import markers.Marker

/**
 * A place as the map shows it: a marker at its coordinates. A selectable place opens its snippet
 * when tapped; customMarker, when set, gives the marker's own picture and colour.
 */
data class Place(
    val id: Int,
    val lat: Double,
    val lng: Double,
    val isSelectable: Boolean,
    val customMarker: Marker?,
    val hasFavoriteEvents: Boolean = false
) {
    val marker: Marker? get() = customMarker
}
