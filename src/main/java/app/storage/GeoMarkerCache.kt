/*
 * Stores marker bitmaps as PNG files in a "GeoMarkers" subfolder, through the MarkerStorage
 * interface. Per-marker file names come from the marker's image id and color, with a separate name
 * for the small size. Two fixed files hold the default small and big markers. Each save goes
 * through saveMarkerBitmap, which overwrites the target file. Each getter returns only the path,
 * whether or not the file exists.
 */
package app.storage

import android.graphics.Bitmap
import app.storage2.FilesStorage
import markers.Marker
import markers.MarkerStorage
import java.io.File
import java.io.FileOutputStream

class GeoMarkerCache
constructor(parent: FilesStorage) : CacheFolder(parent, "GeoMarkers"), MarkerStorage {

    // These paths are fixed when the object is built, and computing them creates the folder.
    private val defaultSmallFile = File(asFile(), "defaultSmall.png")
    private val defaultBigFile = File(asFile(), "defaultBig.png")

    override fun getSmallMarkerFile(marker: Marker): File =
        File(asFile(), smallMarkerFileName(marker))

    override fun saveSmallMarker(marker: Marker, markerBitmap: Bitmap): File =
        saveMarkerBitmap(File(asFile(), smallMarkerFileName(marker)), markerBitmap)

    override fun getDefaultBigMarkerFile(): File = defaultBigFile

    override fun getBigMarkerFile(marker: Marker): File =
        File(asFile(), bigMarkerFileName(marker))

    override fun saveBigMarker(marker: Marker, markerBitmap: Bitmap): File =
        saveMarkerBitmap(File(asFile(), bigMarkerFileName(marker)), markerBitmap)

    override fun saveDefaultSmallMarker(markerBitmap: Bitmap): File =
        saveMarkerBitmap(getDefaultSmallMarkerFile(), markerBitmap)

    override fun getDefaultSmallMarkerFile(): File = defaultSmallFile

    override fun saveDefaultBigMarker(markerBitmap: Bitmap): File =
        saveMarkerBitmap(getDefaultBigMarkerFile(), markerBitmap)

    // Each image id and color pair maps to exactly one big-marker file, so saving again for the
    // same marker replaces that file.
    fun bigMarkerFileName(marker: Marker): String = "id-${marker.imageId}:color-${marker.color}.png"

    // Same key as the big name with a size suffix, so the small and big files for one marker never
    // clash.
    fun smallMarkerFileName(marker: Marker): String = "id-${marker.imageId}:color-${marker.color}:size-small.png"

    // Deletes any old file and creates an empty one before writing. The bitmap is written as PNG
    // with quality 100, and the same File is returned to the caller.
    fun saveMarkerBitmap(markerFile: File, markerBitmap: Bitmap): File {
        markerFile.delete()
        markerFile.createNewFile()
        FileOutputStream(markerFile).use { markerBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return markerFile
    }

}
