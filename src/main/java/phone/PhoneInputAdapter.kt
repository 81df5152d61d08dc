/*
 * Binds a phone input holder to a CharSequence item and keeps data in step with both typed edits
 * and programmatic updates.
 */
package phone

import android.content.Context
import android.view.ViewGroup
import app.ui.base.BindableItem

class PhoneInputAdapter(
    private val onTextChangedListener: (text: CharSequence?) -> Unit,
) : BindableItem<CharSequence, PhoneInputHolder>() {

    override fun createViewHolder(ctx: Context, parent: ViewGroup?): PhoneInputHolder {
        return PhoneInputHolder.create(ctx, parent).apply {
            onTextChanged = this@PhoneInputAdapter::onTextChanged
        }
    }

    /**
     * Edits made by the user update data and then forward the same text outward.
     */
    private fun onTextChanged(text: CharSequence?) {
        data = text
        onTextChangedListener(text)
    }


    /**
     * If no view holder exists yet, only data changes.
     */
    fun updateText(query: CharSequence?) {
        data = query
        viewHolder?.setText(query)
    }
}
