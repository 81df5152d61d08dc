package geomap

import android.location.Location
import android.os.Bundle
import app.ui.binding.BindingController
import app.ui.binding.ViewBinder
import geo.Place
import geomapmodule.GeoMapModule
import geomapmodule.GeoMapView

/**
 * The common part of a map module: it keeps the places to show and the selected place, passes
 * them to the view once there is one, and forwards zoom and location requests to the view.
 */
abstract class BasePresenter<VH : GeoMapView>(
    initialPlaceId: Int?,
    binder: ViewBinder<VH>
) : BindingController<VH>(binder), GeoMapModule<VH> {

    /** The place to select, by id; null selects none. */
    var selectedPlaceId: Int? = initialPlaceId
        private set

    private var places: List<Place>? = null
    private var myLocationEnabled = false

    val viewHolder: VH? get() = holder

    override val map: VH get() = requireHolder()

    /** Called when the view is made, before any places are passed to it. */
    open fun attachView(v: VH) {}

    /** Called with the saved state when the module is created (null on a fresh start). */
    open fun onRestoreState(bundle: Bundle?) {}

    /** Shows the places in the view; called once there are both places and a view. */
    abstract fun onPlacesLoaded(places: List<Place>)

    /** True when a place is selected on the map; the selection is left as it is. */
    abstract fun hasSelection(): Boolean

    override fun onViewBound(v: VH) {
        super.onViewBound(v)
        attachView(v)
        places?.let(::onPlacesLoaded)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onRestoreState(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun display(places: List<Place>) {
        this.places = places
        if (holder != null) onPlacesLoaded(places)
    }

    override fun selectPlace(placeId: Int, select: Boolean) {
        selectedPlaceId = if (select) placeId else selectedPlaceId.takeUnless { it == placeId }
        places?.takeIf { holder != null }?.let(::onPlacesLoaded)
    }

    override fun isReady(): Boolean = holder?.isMapReady == true

    override fun isZoomEnabled(): Boolean = holder?.let { it.canZoomIn() || it.canZoomOut() } == true

    override fun zoomIn() {
        holder?.zoomIn()
    }

    override fun zoomOut() {
        holder?.zoomOut()
    }

    override fun isMyLocationEnabled(): Boolean = myLocationEnabled

    override fun setMyLocationEnabled(enabled: Boolean) {
        myLocationEnabled = enabled
        holder?.setMyLocationEnabled(enabled)
    }

    override fun moveCameraTo(location: Location) {
        holder?.moveToLocation(location)
    }
}
