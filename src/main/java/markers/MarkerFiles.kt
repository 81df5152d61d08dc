/*
 * Returns the stored default marker image files and creates them on first use. If a stored file is
 * missing, a default marker is drawn in the default color and saved, and the File that the save
 * returns is used. getDefaultMarker and getDefaultMarkerSmall return the same files.
 */
package markers

import java.io.File

class MarkerFiles(
        private val markerStorage: MarkerStorage,
        private val markerCreator: MarkerCreator
) {

    fun getBigMarkerFile(): File {
        var bigMarker = markerStorage.getDefaultBigMarkerFile()
        if (!bigMarker.exists()) {
            val markerBitmap = markerCreator.createDefaultMarkerBig()
            bigMarker = markerStorage.saveDefaultBigMarker(markerBitmap)
        }
        return bigMarker
    }

    fun getSmallMarkerFile(): File {
        var smallMarker = markerStorage.getDefaultSmallMarkerFile()
        if (!smallMarker.exists()) {
            val markerBitmap = markerCreator.createDefaultMarkerSmall()
            smallMarker = markerStorage.saveDefaultSmallMarker(markerBitmap)
        }
        return smallMarker
    }

    fun getDefaultMarker(): File = getBigMarkerFile()

    fun getDefaultMarkerSmall(): File = getSmallMarkerFile()
}
