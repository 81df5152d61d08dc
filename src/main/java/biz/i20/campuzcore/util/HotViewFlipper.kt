/*
 * A ViewFlipper that shows the child chosen by the initialView XML attribute once its children
 * have been inflated.
 */
package biz.i20.campuzcore.util

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import app.res.R

class HotViewFlipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : ViewFlipper(context, attrs) {

    private val initialChild: Int

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HotViewFlipperAttrs, 0, 0
        )

        initialChild = try {
            ta.getInteger(R.styleable.HotViewFlipperAttrs_initialView, 0)
        } finally {
            ta.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The modulo keeps the index in range, so initialView 4 with 3 children shows child 1. The
        // guard avoids a modulo by zero.
        if (childCount > 0) displayedChild = initialChild % childCount
    }
}
