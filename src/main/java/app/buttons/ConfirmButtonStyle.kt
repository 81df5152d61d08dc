/*
 * Styles a button as the confirm action. It uses the confirm string resource and a blue selector
 * background, both resolved through the button's own context.
 */
package app.buttons

import android.widget.Button
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.StringResources
import app.view.ViewUtils

class ConfirmButtonStyle : ButtonStyle() {
    override fun apply(btn: Button) {
        val context = btn.context
        btn.text = context.getString(StringResources.confirm)
        ViewUtils.setBackground(btn, ContextCompat.getDrawable(context, ColorIds.saas_blue_selector))
    }
}
