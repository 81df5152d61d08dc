/*
 * Draws the progress as a centred percentage over the superclass's circular indicator. Every
 * measure pass refits the text size to the ring. setProgress stores the fraction and invalidates,
 * and onDraw renders the rounded value, skipping "0%" when show_zero is false.
 */
package biz.i20.campuzcore.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.info.AppInfoSource
import app.res.R
import font.TypefaceLoader
import com.github.rahatarmanahmed.cpv.CircularProgressView
import kotlin.math.roundToInt

class CircularNumberProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    CircularProgressView(context, attrs, defStyle) {

    private val showZero: Boolean
    private var progress = 0.0f
    private val paint: Paint = Paint().apply {
        textSize = 0f
        isAntiAlias = true
        typeface = TypefaceLoader.load(
            context,
            AppInfoSource.DEFAULT.current.getFontName(context)
        )
    }

    init {
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularNumberProgressView, 0, 0)
        try {
            showZero = a.getBoolean(R.styleable.CircularNumberProgressView_show_zero, true)
        } finally {
            a.recycle()
        }
    }

    private fun adjustTextSize() {
        // The ring's inner diameter divided by √2 is the side of its inscribed square. For
        // example, with width 200, no padding and thickness 10: 180 / 1.414 ≈ 127px.
        val drawSize =
            ((measuredWidth - paddingLeft - paddingRight - thickness * 2) / Math.sqrt(2.0)).toInt()
        var size = 0f
        var measured = 0f
        // Grows the size by one until "100%" reaches drawSize, then steps back one, so the widest
        // label stays narrower than the square.
        while (measured < drawSize) {
            paint.textSize = ++size
            measured = paint.measureText("100%")
        }
        paint.textSize = size - 1
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress is a fraction, so 0.456 rounds to 46 and shows as "46%".
        val percent = (100 * progress).roundToInt()
        // If percent exists, or (it doesn't, but we still should show zero)
        if (percent != 0 || showZero) {
            val percentString = "$percent%"
            val textWidth = paint.measureText(percentString)

            canvas.drawText(
                percentString,
                (canvas.width - textWidth) / 2,
                canvas.height / 2 - (paint.descent() + paint.ascent()) / 2,
                paint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        adjustTextSize()
    }

    override fun setColor(color: Int) {
        super.setColor(color)
        // The text follows the indicator's colour.
        paint.color = color
    }

    override fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    companion object
}
