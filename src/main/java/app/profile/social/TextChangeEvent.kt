/*
 * Sends each edit in a social link row's text field to onTextChanged, along with the row's item
 * and the full current text.
 */
package app.profile.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.TextWatcherAdapter
import com.google.android.material.textfield.TextInputEditText

class TextChangeEvent(
    private val onTextChanged: (SocialLinkItem, String) -> Unit
) : com.mikepenz.fastadapter.listeners.CustomEventHook<SocialLinkItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? SocialLinkViewHolder)?.inputText
    }

    override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
        (view as? TextInputEditText)?.addTextChangedListener(
            TextWatcherAdapter {
                // The item is looked up when the text changes, not when the watcher is attached,
                // so a recycled holder reports the item it is bound to now. If no item is bound,
                // the change is dropped.
                val profile =
                    com.mikepenz.fastadapter.FastAdapter.getHolderAdapterItem<SocialLinkItem>(viewHolder)
                        ?: return@TextWatcherAdapter
                onTextChanged(profile, it.toString())
            }
        )
    }
}
