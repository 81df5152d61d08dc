/*
 * Placeholder list item with a Unit model. It uses the same item_empty_data_info layout and
 * SynopsisPlaceholderHolder as EmptyDataAdapter.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ItemEmptyDataInfoBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.list.SynopsisPlaceholderHolder

class EmptyDataInfoAdapter : ModelItem<Unit, SynopsisPlaceholderHolder>(Unit) {
    override val layoutRes: Int
        get() = LayoutIds.item_empty_data_info

    override fun bindView(holder: SynopsisPlaceholderHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind2(this, payloads)
    }

    override fun createViewHolder(v: View): SynopsisPlaceholderHolder {
        // The !! fails at once if the view is not a data-binding layout.
        val binding = DataBindingUtil.bind<ItemEmptyDataInfoBinding>(v)!!
        return SynopsisPlaceholderHolder(binding)
    }

    /**
     * Equality is by class only, so it never matches an EmptyDataAdapter.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmptyDataInfoAdapter
    }
}
