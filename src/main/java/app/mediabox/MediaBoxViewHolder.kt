/*
 * Row holder for media box items. At construction it tints the start and stop icons with the
 * theme's default element tint, and it exposes the binding typed as MediaBoxItemBinding.
 */
package app.mediabox

import android.view.View
import android.widget.ImageView
import app.R
import app.colors.ThemeManager
import app.databinding.MediaBoxItemBinding
import app.ui.holder2.BaseViewHolder
import app.ui.tint.TintHelper

class MediaBoxViewHolder : BaseViewHolder {

    constructor(root: View) : super(root) {
        val tintColor = ThemeManager.instance().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        TintHelper.applyTint(root.findViewById<ImageView>(R.id.start), tintColor)
        TintHelper.applyTint(root.findViewById<ImageView>(R.id.stop), tintColor)
    }

    /**
     * The cast throws ClassCastException if the base binding is of another type.
     */
    fun getBinding2() = this@MediaBoxViewHolder.binding as MediaBoxItemBinding
}
