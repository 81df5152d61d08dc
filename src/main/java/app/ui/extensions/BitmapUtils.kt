/*
 * Extension functions that make new bitmaps from a source: tinted, grayscale, scaled, cropped or
 * resized copies. The tint and grayscale functions draw the source through a color filter onto a
 * fresh ARGB_8888 bitmap of the same size. The scaling and cropping functions use
 * Bitmap.createScaledBitmap and Bitmap.createBitmap. resizeToSquare chains a scale with
 * cropToSquare.
 */
package app.ui.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt

/**
 * A LightingColorFilter with add 0 multiplies each RGB channel by the matching channel of color
 * over 255, so white keeps the image as it is and black blacks it out; alpha is untouched.
 */
fun Bitmap.applyLightingTint(@ColorInt color: Int): Bitmap {
    val paint = Paint()
    paint.isAntiAlias = true
    val filter = LightingColorFilter(color, 0)
    paint.colorFilter = filter
    val bitmapResult = Bitmap.createBitmap(
        this.width, this.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmapResult)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return bitmapResult
}

fun Bitmap.grayscale(): Bitmap {
    // Each of R, G and B becomes the same weighted sum of the source R, G and B, which gives gray,
    // and the last row keeps alpha; the paint below also draws the result at half opacity.
    val m = ColorMatrix(
        floatArrayOf(
            0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
            0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
            0.213f, 0.715f, 0.072f, 0.0f, 0.0f,
            0.000f, 0.000f, 0.000f, 1.0f, 0.0f
        )
    )
    val bitmapResult = Bitmap.createBitmap(
        this.width, this.height,
        Bitmap.Config.ARGB_8888
    )
    val canvasResult = Canvas(bitmapResult)
    val paint = Paint()
    paint.alpha = (255 * 0.5).toInt()
    paint.colorFilter = ColorMatrixColorFilter(m)
    canvasResult.drawBitmap(this, 0f, 0f, paint)
    return bitmapResult
}

fun Bitmap.scaleUniform(scale: Float): Bitmap {
    return scaleXY(scale, scale)
}

fun Bitmap.scaleXY(scaleX: Float, scaleY: Float): Bitmap {
    return Bitmap.createScaledBitmap(this, (width * scaleX).toInt(), (height * scaleY).toInt(), false)
}

/**
 * Takes the centered square whose side is the shorter dimension: 300x200 gives x=50, y=0 and a
 * 200x200 copy.
 */
fun Bitmap.cropToSquare(): Bitmap {
    val x = if (width >= height) {
        width / 2 - height / 2
    } else {
        0
    }
    val y = if (height >= width) {
        height / 2 - width / 2
    } else {
        0
    }

    val w = if (width >= height) height else width
    val h = if (height >= width) width else height
    return Bitmap.createBitmap(this, x, y, w, h)
}

/**
 * Scales so the shorter side equals size, then center-crops: 200x100 with size 50 gives s=0.5,
 * then a 100x50 bitmap, then a 50x50 square.
 */
fun Bitmap.resizeToSquare(size: Int): Bitmap {
    val s = if (this.width > this.height) {
         size.toFloat() / this.height.toFloat()
    } else {
        size.toFloat() / this.width.toFloat()
    }
    val scaledBitmap = Bitmap.createScaledBitmap(this, (width * s).toInt(), (height * s).toInt(), false)
    return scaledBitmap.cropToSquare()
}

/**
 * SRC_IN paints every pixel with color, masked by that source pixel's alpha, so only the shape of
 * the image survives.
 */
fun Bitmap.applyPorterDuffTint(@ColorInt color: Int): Bitmap {
    val paint = Paint()
    paint.isAntiAlias = true
    val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    paint.colorFilter = filter
    val bitmapResult = Bitmap.createBitmap(
        this.width, this.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmapResult)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return bitmapResult
}

fun Bitmap.resizeTo(toWidth: Int, toHeight: Int): Bitmap {
    return Bitmap.createScaledBitmap(this, toWidth, toHeight, false)
}
