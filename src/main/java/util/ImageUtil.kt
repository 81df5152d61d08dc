package util

import android.net.Uri
import app.json.ImageFiles
import java.io.File

object ImageUtil {

    /** A copy of the image at path, turned upright when its EXIF data says it is rotated. */
    fun fixImageRotation(path: String): File = ImageFiles.prepareImage(Uri.fromFile(File(path)))

    fun fixImageRotation(uri: Uri): File = ImageFiles.prepareImage(uri)
}
