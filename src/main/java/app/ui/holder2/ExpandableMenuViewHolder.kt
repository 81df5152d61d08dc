/*
 * Holder for an expandable menu row that finds its title, expander arrow, counter, icon and icon
 * backdrop, and colors them from the theme as soon as it is built. The expander arrow is turned by
 * animateRotation, which keeps at most one animator and stops any older one before acting.
 */
package app.ui.holder2

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import app.json.ShareHelper
import app.json.ThemeColors
import app.colors.ThemeManager
import app.res.ResourceIds
import app.ui.extensions.ViewAnimator
import biz.i20.campuzcore.ui.widget.TightTextView

class ExpandableMenuViewHolder(root: View) : BaseViewHolder(root) {
    val title = root.findViewById<TightTextView>(ResourceIds.title)!!
    val expander = root.findViewById<ImageView>(ResourceIds.expander)!!
    val counter = root.findViewById<TextView>(ResourceIds.counter)!!
    val menuIcon = root.findViewById<ImageView>(ResourceIds.component_menu_list_item_icon)!!
    val iconSubstrate = root.findViewById<View>(ResourceIds.icon_substrate)!!

    private var rotationAnimator: Animator? = null

    init {
        // Runs after the view fields above are set, because Kotlin initializes properties and init
        // blocks in declaration order.
        applyColors()
    }

    private fun applyColors() {
        val themeManager = ThemeManager.getInstance()
        val bgColor = themeManager.getColor(ThemeManager.ColorType.MENU_ELEMENT_BACKGROUND_COLOR)
        val tintColor = themeManager.getColor(ThemeManager.ColorType.MENU_ELEMENT_TINT_COLOR)
        val titleColor = themeManager.getColor(ThemeManager.ColorType.MENU_TINT_COLOR)

        // One tint list, built from the theme tint color, is shared by the icon and the expander.
        val tintList = ThemeColors.createPressColorList(tintColor, 0)
        ImageViewCompat.setImageTintList(menuIcon, tintList)
        ImageViewCompat.setImageTintList(expander, tintList)
        title.setTextColor(titleColor)
        iconSubstrate.setBackgroundColor(bgColor)

        // The counter badge gets its own color in this project
        when {
            ShareHelper.isCurrentProject("iheavy") -> {
                counter.background.setTint(0xFF369AD2.toInt())
            }
        }
    }


    fun animateRotation(targetAngle: Float, animate: Boolean) {
        // Cancels and drops any animator still running, so that with animate false the direct
        // rotation is not overwritten later by an older animation.
        rotationAnimator?.cancel()
        rotationAnimator = null
        if (animate) {
            rotationAnimator = ViewAnimator.rotate(expander, targetAngle).also { it.start() }
        } else {
            expander.rotation = targetAngle
        }
    }

}
