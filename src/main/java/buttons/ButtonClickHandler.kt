/*
 * Forwards a click on a button row to the callback with that row's model id; onBind gives the hook
 * the row's button, or null when the holder is not a ButtonViewHolder.
 */
package buttons

import com.mikepenz.fastadapter.FastAdapter
import adapter.listeners.ItemClickHook
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ButtonClickHandler(private val onClick: (String) -> Unit) : ItemClickHook<ButtonItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? ButtonViewHolder)?.btn
    }

    override fun onItemClick(v: View, position: Int, fastAdapter: FastAdapter<ButtonItem>, item: ButtonItem) {
        onClick(item.model.id)
    }
}
