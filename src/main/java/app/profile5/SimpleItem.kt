package app.profile5

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.res.BR
import com.mikepenz.fastadapter.items.AbstractItem

open abstract class SimpleItem<Binding : ViewDataBinding> :
    AbstractItem<SimpleItemViewHolder<Binding>>() {

    /**
     * Exposes this item to the layout as the `item` variable; subclasses that override should call
     * super to keep that binding.
     */
    open fun bindItem(binding: Binding, payloads: List<Any>) {
        binding.setVariable(BR.item, this)
    }

    /**
     * The base bind runs first, then the data binding is refreshed with this item.
     */
    override fun bindView(holder: SimpleItemViewHolder<Binding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindItem(holder.binding, payloads)
    }

    /**
     * Creates view holder from given view.
     *
     * @param v the view
     * @return view holder
     */
    override fun getViewHolder(v: View): SimpleItemViewHolder<Binding> {
        // The cast holds only if the layout from B() generates a binding of type Binding.
        @Suppress("UNCHECKED_CAST")
        val binding = DataBindingUtil.bind<ViewDataBinding>(v) as Binding
        return SimpleItemViewHolder(binding)
    }

    /**
     * Uses the layout resource as the item type.
     *
     * @return the layout resource of the item
     */
    override val type: Int get() {
        // The layout resource doubles as the view type, so items sharing a layout share recycled
        // holders.
        return layoutRes
    }

    /**
     * The layout of the item. Items override either this or layoutRes; each reads the other.
     */
    open val layoutId: Int get() = layoutRes

    override val layoutRes: Int get() = layoutId

}

/** The data-bound item under the name most items extend. */
typealias SimpleItemAdapter<Binding> = SimpleItem<Binding>
