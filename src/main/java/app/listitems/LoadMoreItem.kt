/*
 * A list item with no data of its own that shows the load-more layout in a SimpleBindingHolder.
 * The item and payloads go to the holder's bind. Equality checks only the type, so any two
 * instances count as the same entry.
 */
package app.listitems

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.EmptyBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import ui.holders.SimpleBindingHolder

class LoadMoreItem : ModelItem<Unit, SimpleBindingHolder>(Unit) {

    override val layoutRes: Int = LayoutIds.item_load_more

    override fun bindView(holder: SimpleBindingHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun createViewHolder(
        itemView: View

    ): SimpleBindingHolder =
        SimpleBindingHolder(DataBindingUtil.bind<EmptyBinding>(itemView)!!)

    override fun equals(other: Any?): Boolean = other is LoadMoreItem

}
