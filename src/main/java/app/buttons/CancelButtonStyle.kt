/*
 * Styles a button as the author's cancel action. It uses the platform's stock cancel label and a
 * red selector background from the button's context.
 */
package app.buttons

import android.widget.Button
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.view.ViewUtils

class CancelButtonStyle : ButtonStyle() {
    override fun apply(btn: Button) {
        val context = btn.context
        btn.text = context.getString(android.R.string.cancel)
        ViewUtils.setBackground(btn, ContextCompat.getDrawable(context, ColorIds.saas_red_selector))
    }
}
