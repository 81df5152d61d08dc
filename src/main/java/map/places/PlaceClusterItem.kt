/*
 * Wraps a Place as a clustering item, copying its id and coordinates at construction, so the
 * position stays fixed even if the Place changes later. Title and snippet are always empty.
 */
package map.places

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import geo.Place

data class PlaceClusterItem(val place: Place,
                            val id: Int,
                            val lng: Double,
                            val lat: Double) : ClusterItem {

    constructor(place: Place) : this(place, place.id, place.lng, place.lat)

    fun toLatLng(): LatLng = LatLng(lat, lng)

    override fun getPosition(): LatLng = LatLng(lat, lng)

    override fun getTitle(): String {
        return ""
    }

    override fun getSnippet(): String {
        return ""
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PlaceClusterItem ->
                other.id == id && other.place == place && other.lat == lat && other.lng == lng
            else -> false
        }
    }

    /**
     * Only the id is hashed, which agrees with equals because equal items share an id.
     */
    override fun hashCode(): Int {
        return id
    }
}
