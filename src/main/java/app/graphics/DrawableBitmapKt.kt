/*
 * Renders a Drawable into a Bitmap of the requested size and config, reusing or scaling the
 * drawable's own bitmap when it is a BitmapDrawable with a matching config.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap {
    // Optimize for BitmapDrawables.
    if (this is BitmapDrawable && (config == null || bitmap.config == config)) {
        if (width == intrinsicWidth && height == intrinsicHeight) {
            // The drawable's own bitmap is returned, not a copy.
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    // Create a software bitmap of the target size.
    val clipBounds = bounds
    val oldLeft = clipBounds.left
    val oldTop = clipBounds.top
    val oldRight = clipBounds.right
    val oldBottom = clipBounds.bottom
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    // Bounds are saved and restored so drawing at the target size leaves the drawable's bounds
    // unchanged.
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))
    setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}
