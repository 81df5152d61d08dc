/*
 * Binds place data and options to a map that loads asynchronously, and forwards zoom, location,
 * favorite and lifecycle calls to it. Until the map callback runs, calls that need the map do
 * nothing, and incoming data waits in a pending slot. When the map is ready, the place controller
 * and MapState are built and any pending data is bound. Each bind shows the places at once, then
 * updates them again after favorites are checked off the main thread, and only then selects the
 * initial place.
 */
package app.googlemap

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ViewBinder
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import geomap.BaseViewHolder
import geo.Place
import io.reactivex.android.schedulers.AndroidSchedulers
import map.places.PlaceClusterItem
import map.places.PlaceMapController
import mapui.R
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class GoogleMapViewHolder(
  root: View,
  val mapView: MapView
) : BaseViewHolder(root) {

  /**
   * This stays null until the map callback runs, and every map call checks it.
   */
  private var mapState: MapState? = null
  /**
   * Holds the latest data from setData so it can be bound once the map is ready; each call
   * replaces it.
   */
  private var pendingData: GoogleMapViewData? = null
  private var initialized = false
  /**
   * The controller's select and deselect callbacks set and clear this flag.
   */
  private var hasPlaceSelected = false

  init {
    mapView.getMapAsync { googleMap: GoogleMap -> setupMap(googleMap) }
  }

  private fun setupMap(googleMap: GoogleMap) {
    // This guard keeps a repeated callback from building a second controller and listener set.
    if (initialized) return
    else initialized = true
    val viewMode = PlaceMapController(context,
      googleMap,
      { onPlaceClick(it) },
      { hasPlaceSelected = true; onPlaceSelected(it) },
      { hasPlaceSelected = false; onNoPlaceSelected() })
    // A tap on the map outside a marker clears the selection, which runs the no-selection
    // callback.
    googleMap.setOnMapClickListener { viewMode.clearSelection() }
    googleMap.setOnCameraIdleListener { onCameraIdle() }
    onMapReady()
    // This is assigned after the listeners are set, so applyPendingData sees a ready map.
    mapState = MapState(googleMap, viewMode)
    applyPendingData()
  }

  private fun applyPendingData() {
    // Local copies let both values be smart-cast; binding needs the map and the data together.
    val mapState = mapState
    val data = pendingData
    if (mapState != null && data != null) bindData(mapState, data)
  }

  private fun bindData(state: MapState, data: GoogleMapViewData) {
    val viewMode = state.viewMode
    // When the options disallow selection, the controller is disabled before the data reaches it.
    viewMode.enabled = data.googleMapOptions.isSelectable
    val (places, initialPlace) = data.geoMapViewData
    viewMode.onDataUpdated(data)
    // The favorites check finishes on another thread, so its result is observed on the main thread
    // before it touches the map. Errors are only logged. The subscription is registered under the
    // key icons.
    addDisposable(viewMode.clusterRenderer
      .checkFavorites(places)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { onIconsUpdated(initialPlace, data, viewMode) },
        { Timber.e(it) }
      ), "icons")
    val options = data.googleMapOptions
    val googleMap = viewMode.map
    val googleMapUI = googleMap.getUiSettings()
    googleMapUI.setMapToolbarEnabled(options.isMapToolbarEnabled)
    googleMapUI.setMyLocationButtonEnabled(options.isMyLocationButtonEnabled)
    googleMapUI.setScrollGesturesEnabled(options.isScrollGesturesEnabled)
    googleMapUI.setZoomGesturesEnabled(options.isZoomGesturesEnabled)
    googleMap.setBuildingsEnabled(options.isBuildingsEnabled)
  }

  private fun onIconsUpdated(initialPlace: Place?, data: GoogleMapViewData, viewMode: PlaceMapController) {
    viewMode.onDataUpdated(data)
    // The initial place is selected only after this second update.
    if (initialPlace != null) viewMode.selectItem(PlaceClusterItem(initialPlace))
  }

  override fun canZoomIn(): Boolean {
    val cameraPosition = mapState?.googleMap?.getCameraPosition()
    // This allows zooming in while the map isn't ready, and otherwise only below level 21.
    return cameraPosition == null || cameraPosition.zoom < 21f
  }

  override fun canZoomOut(): Boolean {
    val cameraPosition = mapState?.googleMap?.getCameraPosition()
    return cameraPosition == null || cameraPosition.zoom > 2f
  }

  override fun zoomIn() {
    animateZoom(true)
  }

  override fun zoomOut() {
    animateZoom(false)
  }

  override fun moveToLocation(location: Location) {
    // The map recenters at the current zoom, falling back to 16, and animates for 425
    // milliseconds.
    val zoom = (mapState?.googleMap?.getCameraPosition()?.zoom ?: 16f)
    val cam = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom)
    mapState?.googleMap?.animateCamera(cam, 425, null)
  }

  override fun setMyLocationEnabled(enabled: Boolean) {
    mapState?.googleMap?.setMyLocationEnabled(enabled)
  }

  override fun setItemFavorite(id: Int, favorite: Boolean) {
    mapState?.viewMode?.setItemFavorite(id, favorite)
  }

  fun hasSelection() = mapState != null && hasPlaceSelected

  fun setData(data: GoogleMapViewData) {
    pendingData = data
    // This can run before the map loads; the data then waits until setupMap binds it.
    applyPendingData()
  }

  private fun animateZoom(increase: Boolean) {
    // When the map isn't ready there is no update, so nothing animates.
    val update = buildZoomUpdate(increase) ?: return
    mapState?.googleMap?.animateCamera(update, 425, null)
  }

  // Zoom is kept between levels 2 and 21
  private fun buildZoomUpdate(zoomIn: Boolean): CameraUpdate? {
    val cameraPosition = mapState?.googleMap?.getCameraPosition() ?: return null
    val target = cameraPosition.target
    val zoom = cameraPosition.zoom
    // For example, zooming in from 20.5 gives min(21.5, 21) = 21, and zooming out from 2.4 gives
    // max(1.4, 2) = 2.
    val zoomTo = if (zoomIn) min(zoom + 1, 21f) else max(zoom - 1, 2f)
    return CameraUpdateFactory.newLatLngZoom(target, zoomTo)
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    mapView.onCreate(bundle)
  }

  override fun onDestroy() {
    super.onDestroy()
    mapView.onDestroy()
    // Detaching the listeners stops the map from calling back into this holder after destroy.
    mapState?.googleMap?.setOnMarkerClickListener(null)
    mapState?.googleMap?.setOnMapClickListener(null)
    mapState?.googleMap?.setOnMarkerDragListener(null)
  }

  override fun onResume() {
    mapView.onResume()
  }

  override fun onPause() {
    mapView.onPause()
  }

  override fun onStop() {
    mapView.onStop()
  }

  override fun onSaveInstanceState(bundle: Bundle?) {
    super.onSaveInstanceState(bundle)
    if (bundle != null) mapView.onSaveInstanceState(bundle)
  }

  companion object : ViewBinder<GoogleMapViewHolder>() {

    override fun inflateView(ctx: Context, parent: ViewGroup?): View {
      // The view is returned unattached, and the parent only supplies its layout params.
      return LayoutInflater.from(ctx).inflate(R.layout.view_google_map, parent, false)
    }

    override fun bind(v: View): GoogleMapViewHolder {
      // The layout is expected to contain a MapView with the id map_view.
      val mapView = v.findViewById<MapView>(R.id.map_view)
      return GoogleMapViewHolder(v, mapView)
    }
  }
}
