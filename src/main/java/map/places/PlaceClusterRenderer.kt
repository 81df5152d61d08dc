/*
 * Picks marker icons for places and clusters on a clustered map, and tracks one selected item so
 * its marker can be redrawn as selected or plain. Selection is matched by place id, so updateItems
 * can carry it over to a rebuilt item list or drop it. Single markers get a favorite icon or an
 * icon from MapMarkerManager (the small one when unselected). Clusters get an icon by size bucket
 * and are drawn as clusters only when clustering is enabled and they hold at least five items.
 */
package map.places

import android.content.Context
import io.reactivex.Single
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import geo.Place
import map.R
import mapclusters.R as ClusterR
import app.mapmarker.MapMarkerManager

/**
 * Custom [DefaultClusterRenderer] class to render places
 * and being able to change its state when user select it
 * [PlaceClusterRenderer] also overrides onBeforeClusterRendered
 * and onBeforeClusterItemRendered methods to customize clusters and
 * Markers
 */
class PlaceClusterRenderer(context: Context,
                           map: GoogleMap,
                           clusterManager: ClusterManager<PlaceClusterItem>)
    : DefaultClusterRenderer<PlaceClusterItem>(context, map, clusterManager) {

    private val markers: MapMarkerManager = MapMarkerManager(context)

    private var selectedItem: PlaceClusterItem? = null

    /**
     * Starts false, so nothing is drawn as a cluster until setClusteringEnabled(true) is called.
     */
    private var clusteringEnabled = false

    private val icMarkerFavorite: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.gm_marker_favorite)
    private val icMarkerFavoriteSelected: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.gm_marker_favorite_selected)

    private val cluster5Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_5)
    private val cluster10Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_10)
    private val cluster25Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_25)
    private val cluster50Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_50)
    private val cluster100Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_100)
    private val cluster250Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_250)
    private val cluster500Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_500)
    private val cluster999Icon: BitmapDescriptor = BitmapDescriptorFactory.fromResource(ClusterR.drawable.gm_cluster_999)

    /**
     * With select false the call does nothing.
     */
    fun updateItems(items: Collection<PlaceClusterItem>, select: Boolean = true) {
        if (select) selectMatchingItem(items)
    }

    fun setClusteringEnabled(enabled: Boolean) {
        clusteringEnabled = enabled
    }

    /**
     * When clearing, the old marker is fetched before selectedItem becomes null, because
     * getSelectedMarker reads that field. Its icon is then recomputed after the reset, so
     * getItemDescriptor returns the unselected icon. When setting, the icon is recomputed after
     * assignment, so it picks the selected variant. If no marker is found, only the field changes.
     */
    fun setSelectedItem(value: PlaceClusterItem?) {
        if (value == null) {
            val oldSelected = selectedItem
            val oldMarker = getSelectedMarker()
            selectedItem = null
            if (oldSelected != null  && oldMarker != null) {
                oldMarker.setIcon(getItemDescriptor(oldSelected))
            }
        } else {
            selectedItem = value
            getSelectedMarker()?.setIcon(getItemDescriptor(value))
        }
    }

    fun checkFavorites(places: List<Place>): Single<Boolean> {
        return markers.loadMarkers(places)
    }

    //region Private Settings
    /**
     * Sets the current place into [selectedItem] and repaint markers
     */
    private fun selectMatchingItem(newItems: Collection<PlaceClusterItem>) {
        // Does nothing when no item is selected.
        val selected = selectedItem ?: return

        // Matching is by place id because the new items are new objects. If none matches,
        // setSelectedItem(null) clears the selection and restores the old marker's icon.
        val newSelectedItem = newItems.firstOrNull {
            it.place.id == selected.place.id
        }

        setSelectedItem(newSelectedItem)
    }

    private fun getSelectedMarker(): Marker? {
        val item = selectedItem ?: return null
        return getMarker(item)
    }

    private fun getItemDescriptor(item: PlaceClusterItem): BitmapDescriptor {
        val itemPlace = item.place
        // Selection is compared by place id. A selected favorite gets the favorite-selected icon,
        // any other selected place gets the full marker, an unselected favorite gets the favorite
        // icon, and the rest get the small marker.
        val itemSelected = selectedItem?.place?.let { itemPlace.id == it.id } ?: false

        return when {
            itemSelected && itemPlace.hasFavoriteEvents -> icMarkerFavoriteSelected
            itemSelected -> markers.getMarker(itemPlace)
            itemPlace.hasFavoriteEvents -> icMarkerFavorite
            else -> markers.getMarkerSmall(itemPlace)
        }
    }
    //endregion

    //region Override Methods
    override fun onBeforeClusterRendered(cluster: Cluster<PlaceClusterItem>, markerOptions: MarkerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions)
        val clusterItemCount = cluster.items.size
        // Buckets are chosen by lower bound, checked from the largest down. For example, 30 items
        // gives cluster25Icon, 999 or more gives cluster999Icon, and anything below 10 gives
        // cluster5Icon.
        markerOptions.icon(when {
            (clusterItemCount >= 999) -> cluster999Icon
            (clusterItemCount >= 500) -> cluster500Icon
            (clusterItemCount >= 250) -> cluster250Icon
            (clusterItemCount >= 100) -> cluster100Icon
            (clusterItemCount >= 50) -> cluster50Icon
            (clusterItemCount >= 25) -> cluster25Icon
            (clusterItemCount >= 10) -> cluster10Icon
            else -> cluster5Icon
        })
    }

    override fun shouldRenderAsCluster(cluster: Cluster<PlaceClusterItem>): Boolean {
        // Clusters under five items, or any cluster while clustering is off, are drawn as
        // individual markers.
        return clusteringEnabled && cluster.size >= 5
    }

    override fun onBeforeClusterItemRendered(item: PlaceClusterItem, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // The icon is set after super, so it replaces whatever the default renderer chose.
        markerOptions.icon(getItemDescriptor(item))
    }
    //endregion
}
