/*
 * Controls the map screen layout: three containers the presenter fills, three floating buttons and
 * a place-snippet area. Button clicks and snippet clicks are passed to callback properties that
 * the presenter assigns. The companion Factory inflates R.layout.view_map, and bind looks up each
 * child view by id before building the controller. The listeners read the callbacks only when a
 * click happens, so the callbacks can be assigned after construction.
 */
package app.geomap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.geomap2.GeoMapSnippetController
import app.geomap2.GeoMapSnippetInfo
import app.ui.binding.BaseViewController
import app.ui.binding.ViewBinder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import maps.R
import places.Place
import places.PlaceEvent
import places.PlaceSelection
import app.view.setVisible

class MapView(
    root: View,
    val filterViewContainer: ViewGroup,
    val searchViewContainer: ViewGroup,
    val mapContainer: ViewGroup,
    private val zoomInBtn: FloatingActionButton,
    private val zoomOutBtn: FloatingActionButton,
    private val myLocationBtn: FloatingActionButton,
    private val snippetContainer: ViewGroup,
) : BaseViewController(root) {

    /**
     * Non-null access to BaseViewController's rootView; the !! throws if it is null when read.
     */
    val root: View get() = rootView!!

    private val mapController: GeoMapSnippetController
    /**
     * These default to no-ops, so a click before the presenter assigns a callback does nothing.
     */
    var zoomInAction: () -> Unit = {}
    var zoomOutAction: () -> Unit = {}
    var myLocationAction: () -> Unit = {}
    internal var onCellSelected: (GeoMapSnippetInfo) -> Unit = {}
    var onPlaceSelected: (PlaceSelection) -> Unit = {}

    init {
        // The lambdas read onCellSelected and onPlaceSelected on each click, so later reassignment
        // still takes effect.
        mapController = GeoMapSnippetController(
            onClick = { onCellSelected(it) },
            onPhoneClick = { onPlaceSelected(it) },
        )

        zoomInBtn.setOnClickListener(::onZoomInClicked)
        zoomOutBtn.setOnClickListener(::onZoomOutClicked)
        myLocationBtn.setOnClickListener(::onMyLocationClicked)
    }

    /**
     * The unused view parameter lets this method serve as a View.OnClickListener reference.
     */
    private fun onZoomInClicked(view: View) {
        zoomInAction.invoke()
    }

    private fun onZoomOutClicked(view: View) {
        zoomOutAction.invoke()
    }

    private fun onMyLocationClicked(view: View) {
        myLocationAction.invoke()
    }

    /** The containers under the names the presenter uses. */
    val searchContainer: ViewGroup get() = searchViewContainer
    val filterContainer: ViewGroup get() = filterViewContainer

    /** Both zoom buttons follow zoomEnabled; the my-location button follows myLocationEnabled. */
    fun setMapControls(zoomEnabled: Boolean, myLocationEnabled: Boolean) {
        // Both arguments get the same value; setZoomButtonsEnabled takes zoomOut first.
        setZoomButtonsEnabled(zoomEnabled, zoomEnabled)
        myLocationBtn.isEnabled = myLocationEnabled
    }

    fun closeSnippet() {
        // Does nothing when the controller has no view.
        mapController.view?.close()
    }

    fun setZoomButtonsEnabled(zoomOut: Boolean, zoomIn: Boolean) {
        zoomOutBtn.isEnabled = zoomOut
        zoomInBtn.isEnabled = zoomIn
    }

    fun enableMyLocation() {
        myLocationBtn.isEnabled = true
    }

    /**
     * This changes visibility, not isEnabled, unlike setMapControls.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        listOf(zoomInBtn, zoomOutBtn, myLocationBtn)
            .forEach {
                it.setVisible(enabled)
            }
        // The my-location button stays hidden whatever is passed in.
        myLocationBtn.setVisible(false)
    }

    fun showPlace(place: Place, allowedEvents: List<PlaceEvent>) {
        val snippet = GeoMapSnippetInfo(place, allowedEvents)
        // showPlace creates a new view in snippetContainer on each call. It binds the view before
        // showing it, so the view appears already filled with the place.
        mapController.createView(requireContext(), snippetContainer).also {
            mapController.bind(snippet)
            it.show()
        }
    }

    companion object Factory : ViewBinder<MapView>() {
        /** The binder under the name callers write: MapView.FACTORY. */
        val FACTORY: Factory get() = this

        /**
         * attachToRoot is false, so parent only supplies layout params and the caller adds the
         * view.
         */
        override fun inflateView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(R.layout.view_map, parent, false)

        /**
         * If an id is missing from the layout, findViewById yields null and the non-null MapView
         * constructor parameter rejects it.
         */
        override fun bind(v: View): MapView {
            val filterViewContainer = v.findViewById<FrameLayout>(R.id.filter_panel_container)
            val searchViewContainer = v.findViewById<FrameLayout>(R.id.search_bar_container)
            val mapContainer = v.findViewById<FrameLayout>(R.id.map_container)
            val zoomInBtn = v.findViewById<FloatingActionButton>(R.id.zoom_in)
            val zoomOutBtn = v.findViewById<FloatingActionButton>(R.id.zoom_out)
            val myLocationBtn = v.findViewById<FloatingActionButton>(R.id.my_location)
            val snippetContainer = v.findViewById<FrameLayout>(R.id.snippet_container)

            return MapView(
                v,
                filterViewContainer,
                searchViewContainer,
                mapContainer,
                zoomInBtn,
                zoomOutBtn,
                myLocationBtn,
                snippetContainer,
            )
        }
    }
}
