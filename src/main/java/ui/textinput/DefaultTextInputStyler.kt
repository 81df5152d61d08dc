/*
 * Default styling for a text input. The layout's hint gets the secondary dark text colour state
 * list and the edit text gets the primary dark text colour. The class is open so subclasses can
 * extend it.
 */
package ui.textinput

import androidx.core.content.ContextCompat
import app.res.ColorIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class DefaultTextInputStyler : TextInputStyler {

    override fun applyStyle(
        til: TextInputLayout,
        tiet: TextInputEditText
    ) {
        val context = til.context
        til.hintTextColor = ContextCompat.getColorStateList(
            context,
            ColorIds.text_dark_secondary
        )
        tiet.setTextColor(ContextCompat.getColor(context, ColorIds.text_dark_primary))
    }
}
