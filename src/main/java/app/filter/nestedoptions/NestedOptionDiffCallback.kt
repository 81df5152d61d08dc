/*
 * Tells the list diff how to match rows: identity by identifier and content by equals. For
 * ModelItem pairs, the item's own payload lets changed rows rebind partially instead of fully.
 */
package app.filter.nestedoptions

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.diff.DiffCallback
import app.recycler.ModelItem

internal class NestedOptionDiffCallback<Item : IItem<out RecyclerView.ViewHolder>>: DiffCallback<Item> {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.identifier == newItem.identifier

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Item, oldItemPosition: Int, newItem: Item, newItemPosition: Int): Any? = if (oldItem is ModelItem<*, *> && newItem is ModelItem<*, *>) oldItem.getChangePayload(newItem) else null
}
