/*
 * Builds a full-width, wrap-height vertical LinearLayout that shows the divider_8dp drawable only
 * between children.
 */
package td

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import res.R

class EightDpDividerLayout : LayoutFactory() {
    override fun createLayout(ctx: Context, inflater: LayoutInflater): LinearLayout {
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_8dp)
            // This is the same mask that FlagDividerLayout.build(false, true, false) produces.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        }
    }
}
