package te

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import androidx.recyclerview.widget.RecyclerView
import listeners.FlexibleItem

/**
 * Any click runs onAddClick; the position and the item are not used.
 */
class AddSocialLinkItemAdapter(private val onAddClick: () -> Unit) : FlexibleItem<AddSocialLinkItem>() {

    override fun getItemView(viewHolder: RecyclerView.ViewHolder): View? {
        // Returns null for holders of any other type.
        return (viewHolder as? AddSocialLinkViewHolder)?.itemView
    }

    override fun onItemClick(v: View, position: Int, fastAdapter: FastAdapter<AddSocialLinkItem>, item: AddSocialLinkItem) {
        onAddClick()
    }
}
