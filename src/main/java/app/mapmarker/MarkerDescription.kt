/*
 * Holds a marker together with its small and big map icons, the pair that MapMarkerManager looks
 * up for places that use that marker.
 */
package app.mapmarker

import java.io.File
import markers.Marker
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class MarkerDescription(val marker: Marker,
                        val smallDescriptor: BitmapDescriptor,
                        val descriptor: BitmapDescriptor) {

    /**
     * Builds both icons from image files by path, taking the small file first.
     */
    constructor(marker: Marker,
                smallMarker: File,
                bigMarker: File) : this(marker,
            BitmapDescriptorFactory.fromPath(smallMarker.path),
            BitmapDescriptorFactory.fromPath(bigMarker.path))


}
