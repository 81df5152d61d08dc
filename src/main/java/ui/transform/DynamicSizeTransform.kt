/*
 * Glide transformation that scales each bitmap to a width and height that the two functions
 * compute from its own dimensions. The secondary constructors wrap fixed sizes in constant
 * functions.
 */
package ui.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Transform with any Glide Request Manager to scale a provided Bitmap to sizes computed from its own width and height. */
class DynamicSizeTransform(
    private val widthTransformer: (width: Int) -> Int,
    private val heightTransformer: (height: Int) -> Int
) : BitmapTransformation() {

    /**
     * Both lambdas ignore their argument, so (100, 50) scales any bitmap to 100×50.
     */
    constructor(
        toWidth: Int,
        toHeight: Int
    ) : this({ toWidth }, { toHeight })

    constructor(
        toSize: Int
    ) : this(toSize, toSize)

    private val transformId = "biz.i20.campuzcore.ui.util.DynamicSizeTransform"
    private val idBytes = transformId.toByteArray(com.bumptech.glide.load.Key.CHARSET)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key holds only the class id; neither the functions nor the sizes they return feed
        // into it.
        messageDigest.update(idBytes)
    }

    override fun transform(pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Passing true enables bilinear filtering while scaling.
        return Bitmap.createScaledBitmap(
            toTransform,
            widthTransformer(toTransform.width),
            heightTransformer(toTransform.height),
            true
        )
    }

}
