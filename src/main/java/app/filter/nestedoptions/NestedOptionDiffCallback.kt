package app.filter.nestedoptions

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.diff.DiffCallback
import app.recycler.ModelItem

/**
 * Items match by identifier; differing contents yield a field-level payload from the item instead
 * of a full rebind.
 */
internal class NestedOptionDiffCallback<Item : ModelItem<*, out RecyclerView.ViewHolder>>: DiffCallback<Item> {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.identifier == newItem.identifier

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Item, oldItemPosition: Int, newItem: Item, newItemPosition: Int): Any? = oldItem.getChangePayload(newItem)
}
