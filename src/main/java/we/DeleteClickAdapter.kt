/*
 * Click hook on each loyalty row's end icon that hands the clicked item to onDeleteClick; the same
 * icon serves for both delete and restore.
 */
package we

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class DeleteClickAdapter(private val onDeleteClick: (CreateLoyaltyItem) -> Unit) : ClickEventHook<CreateLoyaltyItem>() {
    /**
     * Rows of other holder types get no listener.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? CreateLoyaltyViewHolder)?.endIcon
    }

    override fun onClick(
        v: View, position: Int, fastAdapter: FastAdapter<CreateLoyaltyItem>, item: CreateLoyaltyItem
    ) = onDeleteClick(item)
}
