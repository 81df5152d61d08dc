package geomap

import geo.Place

/**
 * What a map view shows: the places, and the one to select at first (null for none).
 */
data class GeoMapViewData(
    val places: List<Place>,
    val initialPlace: Place?
)
