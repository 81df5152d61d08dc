/*
 * Passes loaded places to the map view holder and carries the map view's saved state from restore
 * into the map view's creation. The restored state must arrive before attachView, or the map view
 * is created with an empty bundle.
 */
package app.googlemap

import android.os.Bundle
import geomap.BasePresenter
import geomap.GeoMapViewData
import geo.Place

class GoogleMapPresenter(
  private val googleMapOptions: GoogleMapOptions,
  initialPlaceId: Int?
) : BasePresenter<GoogleMapViewHolder>(initialPlaceId, GoogleMapViewHolder) {

  private var savedMapState: Bundle? = null

  override fun attachView(v: GoogleMapViewHolder) {
    super.attachView(v)
    // An empty bundle is used when nothing was restored.
    v.mapView.onCreate(savedMapState ?: Bundle())
  }

  override fun onRestoreState(bundle: Bundle?) {
    super.onRestoreState(bundle)
    // The map view state is read from a nested bundle under the key mapState.
    savedMapState = bundle?.getBundle("mapState")
  }

  override fun onPlacesLoaded(places: List<Place>) {
    // This is null when no loaded place has the selected id, so nothing is preselected.
    val initialPlace = places.find { it.id == selectedPlaceId }
    val geoMapViewData = GeoMapViewData(places, initialPlace)
    viewHolder?.setData(GoogleMapViewData(geoMapViewData, googleMapOptions))
  }

  override fun hasSelection(): Boolean {
    // This is false while no view is attached.
    return viewHolder?.hasSelection() ?: false
  }
}
