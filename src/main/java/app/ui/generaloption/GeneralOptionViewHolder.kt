/*
 * Drives a clickable option row inflated from a layout with title and value texts. value and
 * defaultValue are kept separately, and both setters redraw the value text, so either one can be
 * set first. An explicit value wins over the default.
 */
package app.ui.generaloption

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.view.bindText as bind
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder

class GeneralOptionViewHolder(
    root: View,
    private val titleView: TextView,
    private val valueView: TextView
) : BaseViewHolder(root) {

    init {
        // The listener reads onClick at click time, so assigning onClick after construction, as
        // GeneralOptionItem does, still takes effect.
        root.setOnClickListener { onClick.invoke() }
    }

    companion object {
        val factory = GeneralOptionViewHolderFactory()
    }

    class GeneralOptionViewHolderFactory {
        fun create(ctx: Context, parent: ViewGroup?): GeneralOptionViewHolder {
            // Inflated with attachToRoot false, so the caller must add the root to the parent.
            val view = LayoutInflater.from(ctx).inflate(LayoutIds.partial_general_option, parent, false)
            return GeneralOptionViewHolder(
                root = view,
                titleView = view.findViewById(ResourceIds.title),
                valueView = view.findViewById(ResourceIds.value),
            )
        }
    }

    private var value: CharSequence?  = null
    private var defaultValue: CharSequence? = null
    var onClick: () -> Unit = {}


    // Shows the value, falling back to the default one when no value is set
    private fun updateText() {
        valueView.setText(value ?: defaultValue)
    }

    fun setDefaultValue(newDefaultValue: CharSequence?) {
        defaultValue = newDefaultValue
        updateText()
    }

    fun setTitle(sequence: CharSequence?) {
        titleView.bind(sequence)
    }


    fun setValue(newValue: CharSequence?) {
        // For example, with the default "None", setValue("Blue") shows "Blue", and setValue(null)
        // then shows "None" again.
        value = newValue
        updateText()
    }
}
