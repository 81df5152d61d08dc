/*
 * Builds vertical LinearLayouts with the divider_8dp drawable, showing it at the positions set in
 * a LinearLayout SHOW_DIVIDER bit mask. The companion Builder makes that mask from three booleans,
 * so callers need not combine the flags themselves.
 */
package td

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import res.R

/**
 * A SHOW_DIVIDER mask, passed to showDividers as it is.
 */
class FlagDividerLayout(val dividers: Int) : LayoutFactory() {

    override fun createLayout(ctx: Context, inflater: LayoutInflater): LinearLayout {
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_8dp)
            showDividers = dividers
        }
    }

    companion object Builder {
        fun defaults(): FlagDividerLayout {
            // Draws dividers before the first child, between children and after the last one.
            return build(true, true, true)
        }

        fun build(begin: Boolean, middle: Boolean, end: Boolean): FlagDividerLayout {
            // A position that is not chosen becomes null and is dropped before the flags are
            // combined.
            val flags = arrayOf(
                if (begin) LinearLayout.SHOW_DIVIDER_BEGINNING else null,
                if (middle) LinearLayout.SHOW_DIVIDER_MIDDLE else null,
                if (end) LinearLayout.SHOW_DIVIDER_END else null
            )
            // For example, build(true, false, true) gives BEGINNING or END, and
            // build(false, false, false) gives a layout with no dividers.
            val flags2 = flags.filterNotNull().fold(LinearLayout.SHOW_DIVIDER_NONE) { acc, i -> acc or i }
            return FlagDividerLayout(flags2)
        }
    }
}
