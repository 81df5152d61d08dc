/*
 * Builds the geo map screen from a map module plus optional search and filter modules, and wires
 * them together. Places go in through setPlaces into PlaceStore. Search and filter transform that
 * stream, parsePlaces converts it to map markers, and geoMapModule.display draws them. Callbacks
 * from the view and the map are attached in onViewBound. Each lifecycle call is forwarded to the
 * map module after super. The only way to build an instance is through the companion's create or
 * createPresenter.
 */
package app.geomap

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.googlemap.GoogleMapPresenter
import app.googlemap.GoogleMapOptions as MapOptions
import app.ui.binding.BindingController
import com.tbruyelle.rxpermissions2.RxPermissions
import geomapmodule.GeoMapModule
import geo.Place as GeoMapPlace
import geo.GeoMapType
import geomapmodule.GeoMapView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import location.LocationHelper
import map.filter.FilterPresenter
import model.Place
import resources.R
import search.ExpandingSearchPresenter
import timber.log.Timber

class GeoMapPresenter private constructor(
    private val activity: AppCompatActivity,
    private val options: GeoMapOptions,
    private val searchModule: ExpandingSearchPresenter?,
    private val filterModule: FilterPresenter?,
    val geoMapModule: GeoMapModule<out GeoMapView>,
    private val router: GeoMapRouter
) : BindingController<MapView>(MapView.FACTORY) {

    /**
     * Supplies the one-shot location used by the my-location button; it is disconnected in onStop.
     */
    private val locationManager = LocationHelper(this.activity)

    /**
     * Takes the search and filter sources, each null when its module is disabled, in which case
     * that step of the places stream is skipped.
     */
    private val interactor = PlaceStore(this.searchModule?.placeSearch, this.filterModule?.store)

    /**
     * Reads the current zoom and my-location state from the map module and mirrors it on the side
     * controls; it does nothing while no holder is bound.
     */
    private fun updateMapControls() {
        val zoomApparently = this.geoMapModule.isZoomEnabled()
        val myLocationApparently = this.geoMapModule.isMyLocationEnabled()
        this.holder?.setMapControls(zoomApparently, myLocationApparently)
    }

    /**
     * Controls are refreshed on every camera move, because zoom availability can change as the
     * camera zooms.
     */
    private fun onCameraMove() {
        this.updateMapControls()
    }

    /**
     * Runs once the map module has its map, so my-location can be turned on and the controls get
     * their first state.
     */
    private fun onMapObtained() {
        this.holder?.enableMyLocation()
        this.updateMapControls()
    }
    private fun onMyLocationClick() {
        // If either permission is denied, the filter drops the result and the chain ends with no
        // location and no error toast. Each grant fetches one location and switches to the main
        // thread. The map's my-location layer is enabled in doOnNext, before subscribe moves the
        // camera there. Any failure is logged and shown as a toast.
        val locationSearchRequest = RxPermissions(this.activity)
            .request(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .filter { isPermissionGranted -> isPermissionGranted }
            .flatMapSingle { defineLocation(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onLocationDefined(it) }
            .subscribe({
                onLocationReceived(it)
            }, {
                onUserLocationDefineFailed(it)
            })

        this.putSubscription("gps defining", locationSearchRequest)
    }

    /**
     * Ignores its argument; the chain only reaches here after a grant has passed the filter.
     */
    private fun defineLocation(isPermissionGranted: Boolean): Single<Location> {
        return this.locationManager.location
    }

    private fun onLocationDefined(location: Location) {
        this.geoMapModule.setMyLocationEnabled(true)
    }

    private fun onLocationReceived(myLocation: Location) {
        this.geoMapModule.moveCameraTo(myLocation)
    }

    private fun onNoPlaceSelected() {
        this.holder?.closeSnippet()
    }

    /**
     * findById throws if the id is not in the last list given to setPlaces. If a filter module
     * exists, only the events that pass its store are shown; otherwise every event of the place is
     * shown.
     */
    private fun onPlaceSelected(place: GeoMapPlace) {
        val placeZ = this.interactor.findById(place.id)
        val events = this.filterModule?.store?.filterEvents(placeZ.events) ?: placeZ.events
        this.holder?.showPlace(placeZ, events)
    }

    private fun onUserLocationDefineFailed(e: Throwable) {
        Timber.e(e, "Failed to define user's location.")
        Toast.makeText(this.activity, R.string.component_geo_map_location_define_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each child module builds its holder inside its own container, and its root view is then
     * added to that container. Search and filter are skipped when they were not enabled.
     */
    override fun createHolder(ctx: Context, parent: ViewGroup?): MapView {
        val view = super.createHolder(ctx, parent)

        view.setButtonsEnabled(this.options.showSideButtons)

        val search = this.searchModule?.getOrCreateHolder(ctx, view.searchContainer)?.rootView
        val filter = this.filterModule?.getOrCreateHolder(ctx, view.filterContainer)?.rootView
        val map = this.geoMapModule.getOrCreateHolder(ctx, view.mapContainer).rootView

        search?.let { view.searchContainer.addView(it) }
        filter?.let { view.filterContainer.addView(it) }
        view.mapContainer.addView(map)

        return view
    }

    /**
     * A marker is selectable when at least one event is allowed. For example, events with
     * isAllowed [false, true] give true, and a place with no events gives false.
     */
    private fun parsePlaces(zalveroPlaces: List<Place>): List<GeoMapPlace> {
        return zalveroPlaces.map {
            val isSelectable = it.events.any { it.isAllowed }
            GeoMapPlace(it.id, it.latitude, it.longitude, isSelectable, it.marker)
        }
    }

    /**
     * PlaceStore uses a BehaviorSubject, so binding after setPlaces still delivers the latest
     * list. Each emission is converted on the upstream thread and displayed on the main thread.
     */
    override fun onViewBound(view: MapView) {
        super.onViewBound(view)
        val observable = this.interactor.subscribeToPlacesSetChanged()
            .map { parsePlaces(it) }
            .observeOn(AndroidSchedulers.mainThread())

        val subscription = observable
            .subscribe({
                geoMapModule.display(it)
            }, {
                Timber.e(it)
            })

        this.addToComposite(subscription)

        view.zoomInAction = { geoMapModule.zoomIn() }
        view.zoomOutAction = { geoMapModule.zoomOut() }
        view.myLocationAction = { onMyLocationClick() }
        // The view's onCellSelected goes to the router's snippet handler, and the view's
        // onPlaceSelected goes to its phone handler. This is separate from the map's
        // onPlaceSelected, set below.
        view.onCellSelected = { router.redirectOnSnippetClick(it) }
        view.onPlaceSelected = { router.redirectOnSnippetPhoneClick(it) }

        // Marker taps, taps on empty map, camera moves and map readiness come from the map module
        // and are handled by the private methods above.
        val map = this.geoMapModule.map
        map.onCameraMove = { onCameraMove() }
        map.onPlaceSelected = { onPlaceSelected(it) }
        map.onNoPlaceSelected = { onNoPlaceSelected() }
        map.onMapObtained = { onMapObtained() }
    }

    fun isMapReady(): Boolean = this.geoMapModule.isReady()

    fun setPlaces(places: List<Place>) {
        this.interactor.setPlaces(places)
    }

    fun selectPlace(placeId: Int, select: Boolean) {
        this.geoMapModule.selectPlace(placeId, select)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        this.geoMapModule.onCreate(savedState)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.geoMapModule.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        this.geoMapModule.onStart()
    }

    override fun onResume() {
        super.onResume()
        this.geoMapModule.onResume()
    }

    override fun onPause() {
        super.onPause()
        this.geoMapModule.onPause()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        this.geoMapModule.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Not an override, so the host must call it itself to pass low-memory events to the map.
     */
    fun onLowMemory() {
        this.geoMapModule.onLowMemory()
    }

    override fun onStop() {
        super.onStop()
        this.geoMapModule.onStop()
        // The location helper is released when the screen stops, in addition to stopping the map.
        this.locationManager.disconnect()
    }

    companion object Factory {
        /**
         * Returns the companion object itself.
         */
        val FACTORY get() = this

        /**
         * A null router is replaced with NoOpGeoMapRouter in createPresenter, so snippet taps are
         * then ignored.
         */
        fun create(activity: AppCompatActivity, options: GeoMapOptions, router: GeoMapRouter?): GeoMapPresenter =
            createPresenter(activity, options, router)


        // Every map type is currently served by the Google map module.
        private fun createGeoMapModule(options: GeoMapOptions): GeoMapModule<out GeoMapView> {
            if (options.forceToGoogleMap) return createModuleFromOptions(options)

            return when (options.geoMapType) {
                GeoMapType.GOOGLE -> createModuleFromOptions(options)
                else -> createModuleFromOptions(options)
            }
        }

        /**
         * The seven flags are passed by position, so their order must match the MapOptions
         * constructor. initialPlaceId goes to the map presenter separately.
         */
        private fun createModuleFromOptions(func: GeoMapOptions): GeoMapModule<out GeoMapView> {
            return GoogleMapPresenter(
                MapOptions(
                    func.isClusteringEnabled,
                    func.isMapToolbarEnabled,
                    func.isMyLocationButtonEnabled,
                    func.isScrollGesturesEnabled,
                    func.isZoomGesturesEnabled,
                    func.isBuildingsEnabled,
                    func.isSelectable
                ),
                func.initialPlaceId
            )
        }

        fun createPresenter(
            activity: AppCompatActivity,
            options: GeoMapOptions,
            router: GeoMapRouter?
        ): GeoMapPresenter {

            // isSearchForced only has an effect when search is enabled; each disabled module stays
            // null, and the screen and PlaceStore then leave it out.
            val searchPresenter = if (options.isSearchEnabled) ExpandingSearchPresenter(options.isSearchForced) else null
            val filterPresenter = if (options.isFilterEnabled) FilterPresenter() else null

            return GeoMapPresenter(
                activity,
                options,
                searchPresenter,
                filterPresenter,
                createGeoMapModule(options),
                router ?: NoOpGeoMapRouter()
            )
        }
    }
}
