/*
 * Shrinks a text view's measured width to its widest laid-out line, keeping the height the
 * superclass measured.
 */
package biz.i20.campuzcore.ui.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class TightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Returns 0 for a layout with no lines.
     */
    private fun measureMaxLineWidth(layout: Layout): Float {
        var maxWidth = 0f
        for (i in 0 until layout.lineCount) {
            val lineWidth = layout.getLineWidth(i)
            if (lineWidth > maxWidth) {
                maxWidth = lineWidth
            }
        }
        return maxWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // If there's no layout we just carry forward.
        val layout = layout ?: return
        val maxWidth = measureMaxLineWidth(layout)

        // Shrink the width to the widest laid-out line plus the compound paddings.
        val width = ceil(maxWidth) + compoundPaddingLeft + compoundPaddingRight
        // Rounding up keeps a fractional line width from being cut, e.g. 120.3 becomes 121 before
        // padding is added. The height and state bits pass through unchanged.
        setMeasuredDimension(width.toInt(), measuredHeightAndState)
    }
}
