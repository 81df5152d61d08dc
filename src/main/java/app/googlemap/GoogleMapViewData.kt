/*
 * Pairs the places and initial place with the map options for a single bind.
 */
package app.googlemap

import geomap.GeoMapViewData

data class GoogleMapViewData(
  val geoMapViewData: GeoMapViewData,
  val googleMapOptions: GoogleMapOptions
)
