/*
 * String adapter in which the first row, when placeholderEnabled is set, acts as a placeholder.
 * The placeholder is greyed out in the closed spinner, disabled and not clickable in the dropdown,
 * and reported as not enabled.
 */
package spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R

class BooleanPlaceholderAdapter(
    context: Context,
    resource: Int,
    private val placeholderEnabled: Boolean
) : ArrayAdapter<String>(context, resource) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView = super.getDropDownView(position, convertView, parent)
        // Both the text view and its row are turned off so the placeholder cannot be tapped in the
        // dropdown.
        if (position == 0 && placeholderEnabled) {
            val view = dropDownView.findViewById<TextView>(android.R.id.text1)
            view.isEnabled = false
            view.isClickable = false
            dropDownView.isEnabled = false
            dropDownView.isClickable = false
        }
        return dropDownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // The placeholder text is greyed out when the closed spinner shows it.
        if (position == 0 && placeholderEnabled) {
            view.findViewById<TextView>(android.R.id.text1)
                .setTextColor(ContextCompat.getColor(context, R.color.text_dark_disabled))
        }
        return view
    }

    /**
     * With a placeholder, position 0 is never enabled. Every other position defers to
     * ArrayAdapter, which reports all rows enabled by default.
     */
    override fun isEnabled(position: Int): Boolean =
        if (placeholderEnabled)
            position != 0 && super.isEnabled(position)
        else super.isEnabled(position)

}
