package image.picker

import android.net.Uri
import java.io.File

class ImageFilesResult(val results: List<ImageFileResult>) : PickResult()
{
    /**
     * Throws if results is empty or the first entry has no uri.
     */
    val uri get() = results.first().uri!!

    /** The one picked image's uri (a single pick); throws like [uri]. */
    fun singleUri(): Uri = uri

    data class ImageFileResult(val file: File? = null, val uri: Uri? = null)
}
