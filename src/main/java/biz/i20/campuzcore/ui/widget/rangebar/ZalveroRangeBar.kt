package biz.i20.campuzcore.ui.widget.rangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.slider.RangeSlider

/**
 * A bar of whole-number ticks with two thumbs that pick a range on it. The thumbs are placed by
 * tick index (counted from the first tick); every numbersInterval-th tick gets its number drawn
 * under the bar, passed through formatter (the same text labels the thumbs while dragged).
 */
class ZalveroRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RangeSlider(context, attrs) {

    /** Reports the picked range as (first tick value, last tick value). */
    fun interface RangeListener {
        fun onRangeChanged(rangeBar: ZalveroRangeBar, range: Pair<Int, Int>)
    }

    var formatter: (String) -> String = { it }
        set(value) {
            field = value
            invalidate()
        }

    private var tickStart = 0
    private var tickEnd = 1
    private var numbersInterval = 1

    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    init {
        stepSize = 1f
        setLabelFormatter { value -> formatter(value.toInt().toString()) }
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + (numberPaint.textSize * 1.5f).toInt())
    }

    fun setTickRange(start: Int, end: Int) {
        tickStart = start
        // The bar needs at least two ticks.
        tickEnd = if (end > start) end else start + 1
        valueFrom = tickStart.toFloat()
        valueTo = tickEnd.toFloat()
        values = values.map { it.coerceIn(valueFrom, valueTo) }
        invalidate()
    }

    fun setThumbPositions(leftIndex: Int, rightIndex: Int) {
        val left = (tickStart + leftIndex).coerceIn(tickStart, tickEnd)
        val right = (tickStart + rightIndex).coerceIn(left, tickEnd)
        values = listOf(left.toFloat(), right.toFloat())
    }

    fun setNumbersInterval(interval: Int) {
        numbersInterval = if (interval > 0) interval else 1
        invalidate()
    }

    fun setOnRangeBarChangeListener(listener: RangeListener) {
        addOnChangeListener { _, _, _ ->
            val picked = values
            listener.onRangeChanged(this, Pair(picked.first().toInt(), picked.last().toInt()))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        numberPaint.color = currentTextColor()
        val left = trackSidePadding.toFloat()
        val span = trackWidth.toFloat() / (tickEnd - tickStart)
        val y = height - paddingBottom + numberPaint.textSize * 1.2f
        for (tick in tickStart..tickEnd step numbersInterval) {
            canvas.drawText(formatter(tick.toString()), left + (tick - tickStart) * span, y, numberPaint)
        }
    }

    private fun currentTextColor(): Int =
        trackActiveTintList.getColorForState(drawableState, trackActiveTintList.defaultColor)
}
