/*
 * Contract for reading and saving marker bitmaps as files, either per Marker or for the default
 * marker, in small and big sizes. Each save returns a File. The two convenience saves forward to
 * saveSmallMarker and saveBigMarker.
 */
package markers

import android.graphics.Bitmap
import java.io.File

interface MarkerStorage {

    fun getSmallMarkerFile(marker: Marker): File

    fun saveSmallMarker(marker: Marker, markerBitmap: Bitmap): File

    fun getDefaultBigMarkerFile(): File

    fun getBigMarkerFile(marker: Marker): File

    fun saveBigMarker(marker: Marker, markerBitmap: Bitmap): File

    fun saveDefaultSmallMarker(markerBitmap: Bitmap): File

    fun getDefaultSmallMarkerFile(): File

    fun saveDefaultBigMarker(markerBitmap: Bitmap): File

    fun saveMarkerSmall(marker: Marker, markerBitmap: Bitmap): File = saveSmallMarker(marker, markerBitmap)

    fun saveMarker(marker: Marker, markerBitmap: Bitmap): File = saveBigMarker(marker, markerBitmap)
}
