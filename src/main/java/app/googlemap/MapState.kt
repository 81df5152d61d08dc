/*
 * Groups the loaded map with the place controller that drives it.
 */
package app.googlemap

import com.google.android.gms.maps.GoogleMap
import map.places.PlaceMapController

class MapState(
  val googleMap: GoogleMap,
  val viewMode: PlaceMapController
)
