/*
 * Glide transformation that hands each bitmap to resizeToSquare with the configured size, ignoring
 * the output width and height Glide passes in.
 */
package ui.transform

import android.graphics.Bitmap
import app.ui.extensions.resizeToSquare
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Transform with any Glide Request Manager to crop a provided Bitmap to a square. */
class CutSquareCenterTransform(
        private val size: Int
) : BitmapTransformation() {

    private val transformId = "biz.i20.campuzcore.ui.util.CutSquareCenterTransform"
    private val idBytes = transformId.toByteArray(com.bumptech.glide.load.Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key combines the class id with the size as four big-endian bytes, so results
        // for different sizes are cached separately.
        messageDigest.update(idBytes)
        messageDigest.update(ByteBuffer.allocate(4).putInt(size).array())
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return toTransform.resizeToSquare(size)
    }

}
