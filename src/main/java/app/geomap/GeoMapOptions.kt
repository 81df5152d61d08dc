/*
 * Holds the settings that decide which optional parts the geo map screen builds and which map
 * controls and gestures are turned on. Every flag defaults to false, the map type to GOOGLE, and
 * no place is chosen at start.
 */
package app.geomap

import geo.GeoMapType

data class GeoMapOptions(
    val geoMapType: GeoMapType = GeoMapType.GOOGLE,
    val isSearchEnabled: Boolean = false,
    val isSearchForced: Boolean = false,
    val isFilterEnabled: Boolean = false,
    val forceToGoogleMap: Boolean = false,
    val isClusteringEnabled: Boolean = false,
    val initialPlaceId: Int? = null,

    val placesSelectable: Boolean = false,

    val showSideButtons: Boolean = false,
    val isMapToolbarEnabled: Boolean = false,
    val isMyLocationButtonEnabled: Boolean = false,
    val isScrollGesturesEnabled: Boolean = false,
    val isZoomGesturesEnabled: Boolean = false,
    val isBuildingsEnabled: Boolean = false,
    val isSelectable: Boolean = false
) {

    /**
     * Written out by hand in place of the data class default, so any field added to the
     * constructor must also be added here, or it will be missing from the printed text.
     */
    override fun toString(): String {
        return "ZalveroGeoMapOptions(" +
            "geoMapType=$geoMapType, " +
            "isSearchEnabled=$isSearchEnabled, " +
            "isSearchForced=$isSearchForced, " +
            "isFilterEnabled=$isFilterEnabled, " +
            "forceToGoogleMap=$forceToGoogleMap, " +
            "isClusteringEnabled=$isClusteringEnabled, " +
            "initialPlaceId=$initialPlaceId, " +
            "placesSelectable=$placesSelectable, " +
            "showSideButtons=$showSideButtons, " +
            "isMapToolbarEnabled=$isMapToolbarEnabled, " +
            "isMyLocationButtonEnabled=$isMyLocationButtonEnabled, " +
            "isScrollGesturesEnabled=$isScrollGesturesEnabled, " +
            "isZoomGesturesEnabled=$isZoomGesturesEnabled, " +
            "isBuildingsEnabled=$isBuildingsEnabled, " +
            "isSelectable=$isSelectable)"
    }
}
