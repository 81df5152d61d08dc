/*
 * A list item that stands in when there is no data. It shows a fixed layout with a
 * SingleTextBinding and carries Unit as its model.
 */
package emptystate

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.SingleTextBinding
import app.recycler.ModelItem
import app.res.LayoutIds

/**
 * Элемент списка — заглушка для пустых данных.
 */
class EmptyDataAdapter : ModelItem<Unit, EmptyDataViewHolder>(Unit) {
    private val layoutResId = LayoutIds.item_main_empty_data_info

    override fun getLayoutId(): Int = layoutResId

    override fun bindViewHolder(holder: EmptyDataViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun createViewHolder(v: View): EmptyDataViewHolder {
        // The view must bind to a SingleTextBinding: a view without a binding fails on !!, and any
        // other binding type fails the cast.
        return EmptyDataViewHolder(DataBindingUtil.bind<ViewDataBinding>(v)!! as SingleTextBinding)
    }
    /**
     * Any two instances count as equal, so list diffing treats every empty-data item as the same
     * item.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmptyDataAdapter
    }
}
