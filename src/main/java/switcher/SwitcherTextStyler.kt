/*
 * Styles a switcher label by selection state. A selected label has no background and uses
 * broadcast_switcher_color text; an unselected one gets the broadcast_switcher_text_bg_right
 * background and text_light_primary colors.
 */
package switcher

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.view.ViewUtils
import res.ColorRes
import res.DrawableRes

object SwitcherTextStyler {
    fun applyStyle(tv: TextView, selected: Boolean) {
        val context = tv.context
        // A null background clears any previously set one, so switching a label back to selected
        // removes the unselected background.
        val backgroundDrawable: Drawable? = if (selected) {
            null
        } else {
            ContextCompat.getDrawable(context, DrawableRes.broadcast_switcher_text_bg_right)
        }

        val textColorStateList: ColorStateList? = if (selected) {
            ContextCompat.getColorStateList(context, ColorRes.broadcast_switcher_color)
        } else {
            ContextCompat.getColorStateList(context, ColorRes.text_light_primary)
        }

        // Background and text color are both set on every call, so a reused TextView keeps no
        // style from its previous state.
        ViewUtils.setBackground(tv, backgroundDrawable)
        tv.setTextColor(textColorStateList)
    }

}
