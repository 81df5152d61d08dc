/*
 * Draws a circular progress spinner in the app's blue over a flat light grey fill, and starts
 * animating as soon as it is created. Its radius follows the bounds: the diameter is a third of
 * the shorter side, and the radius is capped at 28 dp.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.res.ColorIds
import app.view.ViewVisibility

class RefreshSpinner(context: Context) : CircularProgressDrawable(context){

  companion object {
    private val maxRadius = ViewVisibility.toPx(28).toFloat()
  }

  private val backgroundColor = Color.parseColor("#dadada")

  init {
    setStrokeWidth(ViewVisibility.toPx(4).toFloat())
    setCenterRadius(ViewVisibility.toPx(28).toFloat())
    val color = ContextCompat.getColor(context, ColorIds.saas_blue)
    setColorSchemeColors(color)
    start()
  }

  override fun draw(canvas: Canvas) {
    // The fill is drawn first so the spinner arc lands on top of it.
    canvas.drawColor(backgroundColor)
    super.draw(canvas)
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    val shortestSide = Math.min(bounds.width(), bounds.height())
    // Integer math: for 300 by 120 px bounds, the shortest side 120 gives diameter 40 and radius
    // 20, used unless the 28 dp cap in pixels is smaller.
    val diameter = shortestSide / 3
    val radius = diameter / 2
    setCenterRadius(Math.min(radius.toFloat(), maxRadius))
  }
}
