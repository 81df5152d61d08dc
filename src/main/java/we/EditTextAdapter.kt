/*
 * Watches the text field of each loyalty row and reports every change, with the new text, to
 * onEditListener.
 */
package we

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.CustomEventHook
import app.util3.TextWatcherAdapter

class EditTextAdapter(private val onEditListener: (CreateLoyaltyItem, String) -> Unit) : CustomEventHook<CreateLoyaltyItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? CreateLoyaltyViewHolder)?.inputText
    }

    /**
     * The item is looked up from the holder when the text changes, since a recycled holder may be
     * showing a different item. If no item is found, the listener is not called.
     */
    override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
        (view as? TextInputEditText)?.addTextChangedListener(TextWatcherAdapter { text ->
            FastAdapter.getHolderAdapterItem<CreateLoyaltyItem>(viewHolder)?.let { onEditListener(it, text.toString()) }
        })
    }
}
