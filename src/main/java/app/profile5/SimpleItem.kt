package app.profile5

import android.view.View
import android.view.ViewGroup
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
        bindViewHolder(holder, payloads)
    }

    /** Binds the holder's data binding; SectionList calls it on holders it made itself. */
    open fun bindViewHolder(holder: SimpleItemViewHolder<Binding>, payloads: List<Any>) = bind(holder.binding, payloads)

    /** Items that bind their views override this; by default it runs bindItem. */
    open fun bind(binding: Binding, payloads: List<Any>) = bindItem(binding, payloads)

    /**
     * Creates view holder from given view.
     *
     * @param v the view
     * @return view holder
     */
    open fun createViewHolder(v: View): SimpleItemViewHolder<Binding> {
        // The cast holds only if the layout from B() generates a binding of type Binding.
        @Suppress("UNCHECKED_CAST")
        val binding = DataBindingUtil.bind<ViewDataBinding>(v) as Binding
        return SimpleItemViewHolder(binding)
    }

    override fun getViewHolder(v: View): SimpleItemViewHolder<Binding> = createViewHolder(v)

    /** Inflates the layout into parent's context and makes the holder for it. */
    fun createViewHolder(parent: ViewGroup): SimpleItemViewHolder<Binding> = getViewHolder(parent)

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
