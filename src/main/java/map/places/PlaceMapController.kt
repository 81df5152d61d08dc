/*
 * Drives a clustered Google map of places. onDataUpdated rebuilds the cluster items from new data,
 * re-clusters, and passes the clustering option and selection to the renderer. It then decides
 * whether to keep the selection and where to move the camera on the first load. Tapping a cluster
 * zooms to its items, and tapping a single item reports its place and selects it, keeping the
 * base-class selection and the renderer highlight in step. The items list mirrors what the
 * ClusterManager holds.
 */
package map.places

import android.content.Context
import app.googlemap.GoogleMapViewData
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import geo.Place

class PlaceMapController(
        private val ctx: Context,
        map: GoogleMap,
        private val onPlaceClick: (Place) -> Unit,
        onPlaceSelected: (Place) -> Unit,
        onNoPlaceSelected: () -> Unit)
    : AbstractPlaceMapController(map, onPlaceSelected, onNoPlaceSelected) {

    /**
     * Properties initialize in declaration order, so the manager exists before the renderer that
     * takes it.
     */
    private val clusterManager = createClusterManager(map)

    val clusterRenderer: PlaceClusterRenderer = PlaceClusterRenderer(ctx, map, clusterManager)

    private val items = ArrayList<PlaceClusterItem>()

    /**
     * Runs after the property initializers. It routes the map's marker clicks and camera-idle
     * events to the cluster manager, so the manager handles taps and re-clusters after camera
     * moves.
     */
    init {
        clusterManager.renderer = clusterRenderer
        map.setOnMarkerClickListener(clusterManager)
        map.setOnCameraIdleListener(clusterManager)
    }

    /**
     * Also tells the renderer to drop its selection, so the old marker returns to its unselected
     * icon.
     */
    override fun clearSelectedPlace() {
        super.clearSelectedPlace()
        clusterRenderer.setSelectedItem(null)
    }

    override fun onDataUpdated(data: GoogleMapViewData) {
        val places = data.geoMapViewData.places
        val selected = data.geoMapViewData.initialPlace

        items.clear()

        val newItems = places.map { PlaceClusterItem(it) }

        items.addAll(newItems)
        clusterManager.clearItems()
        clusterManager.addItems(newItems)
        clusterManager.cluster()
        clusterRenderer.setClusteringEnabled(data.googleMapOptions.isClusteringEnabled)
        // Passing enabled means the renderer's selection is not remapped onto the new items while
        // the controller is disabled.
        clusterRenderer.updateItems(newItems, enabled)

        map.setOnCameraIdleListener(clusterManager)

        if (newItems.isNotEmpty()) {
            // Without an initial place, the current selection is kept only if places still
            // contains it, and the first load frames all items. With an initial place in the list,
            // the first load just moves the camera there without selecting it. An initial place
            // missing from the list clears the selection, and the first load frames every place.
            if (selected == null) {
                // the current selection is kept only while its place is still on the map
                val currentSelectedPlace = selectedPlace
                if (currentSelectedPlace == null || !places.contains(currentSelectedPlace)) {
                    clearSelection()
                }

                if (initialLoad) {
                    animateToPlaces(newItems)
                }
            } else {
                if (places.contains(selected)) {
                    if (initialLoad) {
                        moveCameraToPlace(selected!!)
                    }
                } else {
                    clearSelection()

                    if (initialLoad) {
                        moveCameraToPlaces(places)
                    }
                }
            }
        } else {
            // An empty place list always clears the selection.
            clearSelection()
        }

        // Called last so initialLoad is still true during the checks above on the first update.
        super.onDataUpdated(data)
    }

    //region Cluster Manager
    private fun createClusterManager(map: GoogleMap): ClusterManager<PlaceClusterItem> {
        val clusterManager = ClusterManager<PlaceClusterItem>(
                ctx,
                map,
                MarkerClickRenderer(map)).apply {
            // Returning true marks the tap as consumed.
            setOnClusterClickListener {
                handleClusterTap(it)
                true
            }
            setOnClusterItemClickListener {
                handleItemTap(it)
                true
            }
        }
        return clusterManager
    }


    private fun handleClusterTap(cluster: Cluster<PlaceClusterItem>) {
        onClusterTapped(cluster)
    }

    private fun handleItemTap(item: PlaceClusterItem) {
        onPlaceClick(item.place)
        // onPlaceClick fires even when the controller is disabled, while selectItem returns early
        // in that case.
        selectItem(item)
    }
    //endregion

    fun selectItem(item: PlaceClusterItem) {
        if (!enabled) {
            return
        }

        selectPlace(item.place)
        clusterRenderer.setSelectedItem(item)
    }

    fun setItemFavorite(id: Int, favorite: Boolean) {
        // If no item has this id, nothing happens. Otherwise the shared Place is changed in place,
        // and the list is refilled with data-class copies that hold the same Place objects. The
        // manager is reloaded and re-clustered so icons are redrawn, and the renderer's selection
        // is remapped onto the copies.
        items.firstOrNull {
                    it.id == id
                }
                ?.apply {
                    place.hasFavoriteEvents = favorite
                }
                ?.let { updated ->
                    val previous = items.map { it.copy() }

                    items.clear()
                    items.addAll(previous)

                    clusterManager.clearItems()
                    clusterManager.addItems(items)
                    clusterManager.cluster()

                    clusterRenderer.updateItems(previous)
                }
    }

    /**
     * Marker manager that consumes every marker click
     */
    private class MarkerClickRenderer(map: GoogleMap) : com.google.maps.android.collections.MarkerManager(map) {
        /**
         * super dispatches the click to the collection listeners. Returning true stops the map's
         * default behavior of centering the camera and opening an info window.
         */
        override fun onMarkerClick(marker: Marker): Boolean {
            super.onMarkerClick(marker)
            return true
        }
    }

    /**
     * Animates camera to place items
     */
    private fun animateToItems(items: Collection<PlaceClusterItem>) {
        val cameraUpdate = buildCameraUpdate(items)
        // Animates over 425 ms.
        map.animateCamera(cameraUpdate, 425, null)
    }

    /**
     * What happens when a cluster is tapped
     */
    private fun onClusterTapped(cluster: Cluster<PlaceClusterItem>) {
        animateToItems(cluster.items)
    }

    /**
     * Builds proper LatLngBounds in order to animate views in
     * [animateToPlaces] method
     */
    private fun buildBounds(places: Collection<PlaceClusterItem>): LatLngBounds {
        val boundsBuilder = LatLngBounds.Builder()

        places
                .map {
                    it.toLatLng()
                }
                .forEach {
                    boundsBuilder.include(it)
                }

        return boundsBuilder.build()
    }

    private fun buildCameraUpdate(places: Collection<PlaceClusterItem>): CameraUpdate {
        val bounds = buildBounds(places)

        // One item gives bounds with no span, so the camera centers on it at zoom 16; more items
        // are fitted with 50 pixels of padding. An empty collection makes build throw.
        return if (places.size == 1) {
            CameraUpdateFactory.newLatLngZoom(
                    bounds.center, MAP_FRAGMENT_CAMERA_ZOOM_TO)
        } else {
            CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    CAMERA_PADDING)
        }
    }

    /**
     * Animates camera so that all the given items show up into view
     */
    private fun animateToPlaces(newItems: List<PlaceClusterItem>) {
        val cameraUpdate = buildCameraUpdate(newItems)
        map.animateCamera(cameraUpdate, 425, null)
    }
}
