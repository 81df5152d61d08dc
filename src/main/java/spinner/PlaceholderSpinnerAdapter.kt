/*
 * Spinner adapter that holds its own optional placeholder text and puts it in front of the items
 * each time setItems runs. The first row is then greyed out, disabled in the dropdown and reported
 * as not enabled. Call setPlaceholder before setItems, because rows that were already added do not
 * change.
 */
package spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R

class PlaceholderSpinnerAdapter(context: Context) : ArrayAdapter<String>(context, R.layout.spinner_dropdown_item) {
    private var placeholder: String? = null

    /**
     * This is true once a placeholder string is set, even if setItems has not yet added it as a
     * row.
     */
    fun hasPlaceholder() = placeholder != null

    fun setItems(items: List<String>) {
        this.clear()
        // listOfNotNull drops a null placeholder. For example, placeholder "Pick" with items [a,
        // b] gives rows [Pick, a, b], and no placeholder gives [a, b].
        this.addAll(listOfNotNull(placeholder) + items)
    }

    fun setPlaceholder(placeholder: String?) {
        this.placeholder = placeholder
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView = super.getDropDownView(position, convertView, parent)
        if (position == 0 && hasPlaceholder()) {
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
        if (position == 0 && hasPlaceholder()) {
            view.findViewById<TextView>(android.R.id.text1)
                    .setTextColor(ContextCompat.getColor(context, R.color.text_dark_disabled))
        }
        return view
    }

    /**
     * While a placeholder is set, row 0 is never enabled.
     */
    override fun isEnabled(position: Int): Boolean = if (hasPlaceholder())
        position != 0 && super.isEnabled(position)
    else super.isEnabled(position)

}
