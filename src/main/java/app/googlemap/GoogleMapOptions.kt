/*
 * Holds fixed map settings: which gestures, buttons and layers show, and whether places can be
 * selected.
 */
package app.googlemap

data class GoogleMapOptions(
  val isClusteringEnabled: Boolean,
  val isMapToolbarEnabled: Boolean,
  val isMyLocationButtonEnabled: Boolean,
  val isScrollGesturesEnabled: Boolean,
  val isZoomGesturesEnabled: Boolean,
  val isBuildingsEnabled: Boolean,
  val isSelectable: Boolean
)
