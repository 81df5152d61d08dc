// Stand-in for the media picker library's result reading (iam.thevoid.mediapicker.util), not served
// by any registry: the uri of a picker result that carries no data uri.
package iam.thevoid.mediapicker.util

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import iam.thevoid.mediapicker.exception.ExtractBitmapException
import java.io.File
import java.io.FileOutputStream

object IntentUtils {

    /**
     * The first item of a multi-pick (clip data), else the camera's bitmap from the "data" extra,
     * written as a JPEG to the temp folder. Null when the result holds neither. Runs off the main
     * thread (writes a file).
     */
    @JvmStatic
    fun uriFromResult(result: Any?): Uri? {
        val intent = result as? Intent ?: return null
        intent.data?.let { return it }
        val clip = intent.clipData
        if (clip != null && clip.itemCount > 0) {
            return clip.getItemAt(0).uri
        }
        val bitmap = intent.extras?.get("data") as? Bitmap ?: return null
        return try {
            val file = File.createTempFile("picked_", ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            throw ExtractBitmapException(e)
        }
    }
}
