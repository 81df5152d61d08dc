/*
 * A clickable text span that passes clicks to the given listener. It draws its text without
 * underline, in the ColorStateList's color for the paint's drawable state, or in the default color
 * otherwise.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ColorClickableSpan(
        private val colorState: ColorStateList,
        private val clickListener: View.OnClickListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = colorState.getColorForState(ds.drawableState, colorState.defaultColor)

    }
}
