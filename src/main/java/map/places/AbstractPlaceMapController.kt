/*
 * Keeps the one selected place of a Google map and moves the camera to a single place or a set of
 * places. Subclasses feed data through onDataUpdated, which clears initialLoad once it finishes,
 * so camera moves can be limited to the first load. selectPlace and clearSelection report changes
 * through the two callbacks, and both do nothing while enabled is false. Subclasses override
 * clearSelectedPlace to reset whatever they draw for the old selection.
 */
package map.places

import app.googlemap.GoogleMapViewData
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import geo.Place

abstract class AbstractPlaceMapController(val map: GoogleMap,
                                          private val onPlaceSelected: (Place) -> Unit,
                                          private val onNoPlaceSelected: () -> Unit) {

    var selectedPlace: Place? = null
        private set

    var enabled = true

    /**
     * Stays true until the first onDataUpdated call finishes, so an override must call super last
     * to still see true while it handles the first data.
     */
    protected var initialLoad = true
        private set

    open fun onDataUpdated(data: GoogleMapViewData) {
        initialLoad = false
    }

    open fun selectPlace(place: Place) {
        if (!enabled) {
            return
        }

        // Selecting a place with the same id is ignored and fires no callback. Otherwise the old
        // selection is cleared through clearSelectedPlace, so subclass hooks run, but
        // onNoPlaceSelected is not called.
        if (place.id == selectedPlace?.id) {
            return
        } else {
            clearSelectedPlace()
        }

        selectedPlace = place
        onPlaceSelected(place)
    }

    /**
     * Returns true only when a selection existed and was cleared. Disabled, or nothing selected,
     * returns false with no callback.
     */
    open fun clearSelection(): Boolean {
        return if (enabled && selectedPlace != null) {
            clearSelectedPlace()
            onNoPlaceSelected()
            true
        } else {
            false
        }
    }

    protected open fun clearSelectedPlace() {
        selectedPlace = null
    }

    protected fun moveCameraToPlace(place: Place) {
        // The bounds of one point have that point as their center, so this centers on the place at
        // a fixed zoom of 16.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            buildPlaceBounds(place).center, MAP_FRAGMENT_CAMERA_ZOOM_TO
        )
        map.moveCamera(cameraUpdate)
    }

    fun moveCameraToPlaces(items: Collection<Place>) {
        val cameraUpdate = buildCameraUpdate(items)
        // The camera animation lasts 425 ms.
        map.animateCamera(cameraUpdate, 425, null)
    }

    private fun buildPlaceBounds(place: Place): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()

        boundsBuilder.include(LatLng(place.lat, place.lng))

        return boundsBuilder.build()
    }

    /**
     * LatLngBounds.Builder.build throws when no point was included, so the collection must not be
     * empty.
     */
    private fun buildBounds(places: Collection<Place>): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()

        places
            .map {
                LatLng(it.lat, it.lng)
            }
            .forEach {
                boundsBuilder.include(it)
            }

        return boundsBuilder.build()
    }

    private fun buildCameraUpdate(places: Collection<Place>): CameraUpdate {
        val bounds = buildBounds(places)
        return CameraUpdateFactory.newLatLngBounds(
            bounds,
            CAMERA_PADDING
        )
    }

    /**
     * CAMERA_PADDING is in pixels around the bounds; the zoom level is used when framing a single
     * place.
     */
    companion object {
        protected const val CAMERA_PADDING = 50
        protected const val MAP_FRAGMENT_CAMERA_ZOOM_TO = 16f
    }
}
