/*
 * Glide transformation that passes each bitmap to applyLightingTint with the configured color int,
 * ignoring the requested output size.
 */
package ui.transform

import android.graphics.Bitmap
import app.ui.extensions.applyLightingTint
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Transform with any Glide Request Manager to tint an image with a particular color. */
class TintTransform(
    private val color: Int
) : BitmapTransformation() {

    private val transformId = "biz.i20.campuzcore.ui.util.TintTransform"
    private val idBytes = transformId.toByteArray(com.bumptech.glide.load.Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // The color's four bytes join the class id in the cache key, so each tint color is cached
        // apart.
        messageDigest.update(ByteBuffer.allocate(4).putInt(color).array())
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return toTransform.applyLightingTint(color)
    }

}
