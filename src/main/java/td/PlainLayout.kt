/*
 * Builds a full-width, wrap-height vertical LinearLayout with no divider drawable and no padding,
 * unlike the other factories here.
 */
package td

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Plain vertical linear layout without dividers
 */
class PlainLayout : LayoutFactory() {
    override fun createLayout(ctx: Context, inflater: LayoutInflater): LinearLayout {
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // Children stack top to bottom, filling the parent's width.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
