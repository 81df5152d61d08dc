/*
 * Glide transformation that keeps the top strip of each bitmap, at full width and the configured
 * height from row zero, ignoring Glide's output size.
 */
package ui.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Transform with any Glide Request Manager to crop the top of the passed in Bitmap. */
class CutTopOfImageTransform(
    private val height: Int
) : BitmapTransformation() {

    private val transformId = "biz.i20.campuzcore.ui.util.CutTopOfImageTransform"
    private val idBytes = transformId.toByteArray(com.bumptech.glide.load.Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // Height joins the class id in the cache key, so each strip height is cached apart.
        messageDigest.update(ByteBuffer.allocate(4).putInt(height).array())
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // createBitmap throws IllegalArgumentException when height is not positive or exceeds the
        // source height; for example, height 300 on a 200-pixel-tall bitmap fails.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, height)
    }

}
