package geomapmodule

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.ViewGroup
import geo.Place

/**
 * A map implementation that the map screen embeds: it makes its view, shows the places given to
 * [display], and follows the screen's lifecycle.
 */
interface GeoMapModule<V : GeoMapView> {

    /** The module's view; it exists once getOrCreateHolder has run. */
    val map: V

    fun getOrCreateHolder(ctx: Context, parent: ViewGroup?): V

    fun isReady(): Boolean

    fun display(places: List<Place>)

    /** Selects the place (or clears the selection when select is false). */
    fun selectPlace(placeId: Int, select: Boolean)

    fun isZoomEnabled(): Boolean

    fun zoomIn()

    fun zoomOut()

    fun isMyLocationEnabled(): Boolean

    fun setMyLocationEnabled(enabled: Boolean)

    fun moveCameraTo(location: Location)

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onSaveInstanceState(savedInstanceState: Bundle)

    fun onDestroy()

    /** Map views that hold caches release them here; modules without any keep this default. */
    fun onLowMemory() {}
}
