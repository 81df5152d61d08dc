/*
 * Turns each place's custom marker into a pair of map icons, big and small, and caches them in
 * memory so that later lookups are synchronous. loadMarkers must run and its Single must succeed
 * before getMarker or getMarkerSmall can return a custom icon. Until then, and for places without
 * a custom marker, both return the default icons built at construction. Icon images are read from
 * disk when both files exist; otherwise they are rendered and saved first.
 */
package app.mapmarker

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import geomap.AppContainer
import io.reactivex.functions.Consumer
import jq.Place
import markers.Marker
import markers.MarkerCreator
import markers.MarkerFiles
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class MapMarkerManager(private val ctx: Context){

    private val markerStorage = AppContainer.requireInstance().markersDirectoryComputer()
    private val markerCreator = MarkerCreator(ctx, AppContainer.requireInstance().markerLoaderComputer())
    /**
     * Filled only by loadMarkers, with one entry for each marker that loaded successfully.
     */
    private val markerDescriptors: MutableMap<Marker, MarkerDescription> = HashMap()
    private val defaultMarker: BitmapDescriptor
    private val defaultMarkerSmall: BitmapDescriptor

    init {
        val geoMapMarkers = MarkerFiles(markerStorage, markerCreator)
        defaultMarker = BitmapDescriptorFactory.fromPath(geoMapMarkers.getDefaultMarker().path)
        defaultMarkerSmall = BitmapDescriptorFactory.fromPath(geoMapMarkers.getDefaultMarkerSmall().path)
    }

    private fun describe(customMarker: Marker): Single<MarkerDescription> {
        val smallMarker = markerStorage.getSmallMarkerFile(customMarker)
        val marker = markerStorage.getBigMarkerFile(customMarker)
        // Reuse the marker images already stored on disk, otherwise render and save them
        return if (marker.exists() && smallMarker.exists()) {
            Single.just(MarkerDescription(customMarker, smallMarker, marker))
        } else {
            markerCreator.createMarkersFor(ctx, customMarker)
                    .map {
                        MarkerDescription(
                                customMarker,
                                markerStorage.saveMarkerSmall(customMarker, it.first),
                                markerStorage.saveMarker(customMarker, it.second)
                        )
                    }
        }
    }

    /**
     * Falls back to the default icon when the place has no custom marker or its marker is not
     * loaded yet.
     */
    fun getMarker(place: Place): BitmapDescriptor = markerDescriptors[place.customMarker]?.descriptor
            ?:defaultMarker

    fun getMarkerSmall(place: Place): BitmapDescriptor =  markerDescriptors[place.customMarker]?.smallDescriptor
            ?:defaultMarkerSmall

    /**
     * Each marker is described lazily through defer, and one that errors yields nothing. The
     * Single still stores the rest and emits true, even when every new marker failed.
     */
    fun loadMarkers(places: List<Place>): Single<Boolean> {
        // Example: places with markers A, A and B plus one with none, with A already cached, leave
        // only B to load.
        val markers = places.mapNotNull { it.customMarker }.distinct()
        val markerDescriptors = markerDescriptors
        val newCustomMarkers = markers.filterNot { markerDescriptors.containsKey(it) }

        // False means every marker was already cached and no loading ran.
        if (newCustomMarkers.isEmpty()) {
            return Single.just(false)
        }

        // Markers that fail to load are skipped
        return Observable.fromIterable(newCustomMarkers)
                .flatMapMaybe { Single.defer { describe(it) }.toMaybe().onErrorComplete() }
                .map { it.marker to it }
                .onErrorResumeNext(Observable.empty())
                .toList()
                .map { mapOf(*it.toTypedArray()) }
                .doOnSuccess(Consumer<Map<Marker, MarkerDescription>> { markerDescriptors.putAll(it) })
                .map { true }
    }
}
