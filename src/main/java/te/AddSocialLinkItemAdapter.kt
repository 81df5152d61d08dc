/*
 * A FastAdapter click hook that listens on the whole row view of the add-social-link item and
 * calls onAddClick on each click, whatever the position or item.
 */
package te

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.listeners.ClickEventHook

class AddSocialLinkItemAdapter(private val onAddClick: () -> Unit) : ClickEventHook<AddSocialLinkItem>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Returns null for other view holder types, so no listener is bound to them.
        return (viewHolder as? AddSocialLinkViewHolder)?.itemView
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AddSocialLinkItem>, item: AddSocialLinkItem) {
        onAddClick()
    }
}
