/*
 * Draws a range slider's connecting bar as a horizontal line at the fixed height y. The line runs
 * from a given x to the right thumb, or between the two thumbs.
 */
package slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

class RangeConnector(
        ctx: Context,
        private val y: Float,
        connectingLineWeight: Float,
        connectingLineColor: Int
) {

    private val linePaint = Paint().apply {
        color = connectingLineColor
        // connectingLineWeight is given in dp and converted to pixels here, so the stroke has the
        // same visual thickness at any screen density.
        strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, connectingLineWeight, ctx.resources.displayMetrics
        )
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    fun drawLineToRightThumb(canvas: Canvas, startX: Float, rightThumb: Thumb) {
        canvas.drawLine(startX, y, rightThumb.x, y, linePaint)
    }

    fun drawLineBetweenThumbs(canvas: Canvas, leftThumb: Thumb, rightThumb: Thumb) {
        canvas.drawLine(leftThumb.x, y, rightThumb.x, y, linePaint)
    }
}
