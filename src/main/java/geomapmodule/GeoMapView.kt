package geomapmodule

import android.content.Context
import android.location.Location
import android.view.View
import app.ui.binding.BaseViewController
import geo.Place
import io.reactivex.disposables.Disposable

/**
 * The view of a map module: a map that shows places as markers. It reports what the user does on
 * the map through the callbacks, which the screen hosting the map assigns.
 */
abstract class GeoMapView(root: View) : BaseViewController(root) {

    /** The camera stopped after moving (so the zoom buttons may change). */
    var onCameraMove: () -> Unit = {}

    /** A marker was tapped. */
    var onPlaceClick: (Place) -> Unit = {}

    /** A place was selected, and its snippet is to be shown. */
    var onPlaceSelected: (Place) -> Unit = {}

    /** The selection was cleared, for example by a tap on the empty map. */
    var onNoPlaceSelected: () -> Unit = {}

    /** The map is ready to be used. */
    var onMapObtained: () -> Unit = {}

    var isMapReady = false
        private set

    val context: Context get() = requireContext()

    /** Keeps the subscription until the view is destroyed; a newer one under the tag replaces it. */
    protected fun addDisposable(disposable: Disposable, tag: String) {
        putSubscription(tag, disposable)
    }

    /** Implementations call this once their map is set up. */
    protected fun onMapReady() {
        isMapReady = true
        onMapObtained()
    }

    protected fun onCameraIdle() = onCameraMove()

    abstract fun canZoomIn(): Boolean

    abstract fun canZoomOut(): Boolean

    abstract fun zoomIn()

    abstract fun zoomOut()

    abstract fun moveToLocation(location: Location)

    abstract fun setMyLocationEnabled(enabled: Boolean)

    abstract fun setItemFavorite(id: Int, favorite: Boolean)
}
