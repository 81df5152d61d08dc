/*
 * Glide transformation that resizes each bitmap to a fixed width and height through resizeTo,
 * skipping the work when the bitmap already matches. The one-argument constructor gives a square.
 */
package ui.transform

import android.graphics.Bitmap
import app.ui.extensions.resizeTo
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Transform with any Glide Request Manager to resize a provided Bitmap to a fixed width and height. */
class SizeTransform(
        private val width: Int,
        private val height: Int
) : BitmapTransformation() {

    constructor(
        sizePx: Int
    ) : this(sizePx, sizePx)

    private val transformId = "biz.i20.campuzcore.ui.util.SizeTransform"
    private val idBytes = transformId.toByteArray(com.bumptech.glide.load.Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        // Both ints go into one eight-byte buffer in order, so 100×200 and 200×100 give different
        // keys.
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array())
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A 100×100 source under SizeTransform(100) is returned as is, without a new bitmap.
        return if(toTransform.width != width || toTransform.height != height) {
            toTransform.resizeTo(width, height)
        } else {
            toTransform
        }
    }

}
