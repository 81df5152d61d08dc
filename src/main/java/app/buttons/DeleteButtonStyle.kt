/*
 * Styles a button as the delete action. It uses the delete string resource and a red selector
 * background, both resolved through the button's own context.
 */
package app.buttons

import android.widget.Button
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.StringResources
import app.view.ViewUtils

class DeleteButtonStyle : ButtonStyle() {
    override fun apply(btn: Button) {
        val context = btn.context
        btn.text = context.getString(StringResources.delete)
        ViewUtils.setBackground(btn, ContextCompat.getDrawable(context, ColorIds.saas_red_selector))
    }
}
