/*
 * Builds a full-width, wrap-height vertical LinearLayout that draws the given divider at the
 * positions picked by dividerMode, between children by default, and pads 16 dp on top.
 */
package td

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.view.dp

/**
 * Vertical layout with a custom divider and a top padding
 */
class CustomDividerLayout(private val divider: Drawable, private val dividerMode: Int = LinearLayout.SHOW_DIVIDER_MIDDLE) : LayoutFactory() {
    override fun createLayout(ctx: Context, inflater: LayoutInflater): LinearLayout {
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dividerDrawable = divider
            // Takes LinearLayout SHOW_DIVIDER flags, which can be combined with or, as
            // FlagDividerLayout.build does.
            showDividers = dividerMode
            setPadding(0, dp(16), 0, 0)
        }
    }
}
