/*
 * Glide transformation that converts each bitmap through the grayscale extension, ignoring the
 * pool and the requested output size.
 */
package ui.transform

import android.graphics.Bitmap
import app.ui.extensions.grayscale
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Transform with any Glide Request Manager to make the passed in Bitmap grey scale. */
class GreyScaleTransform : BitmapTransformation() {

    private val transformId = "biz.i20.campuzcore.ui.util.GreyScaleTransform"
    private val idBytes = transformId.toByteArray(com.bumptech.glide.load.Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With no parameters, the class id alone identifies this transformation in Glide's disk
        // cache key.
        messageDigest.update(idBytes)
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return toTransform.grayscale()
    }

}
