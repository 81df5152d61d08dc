/*
 * Recycler item for one date tab that wraps a DatePagerVm. It binds the inflated tab view to a
 * TwoTextBinding held by DatePagerViewHolder and, after the base binding, hands drawing to that
 * holder.
 */
package ui.datepager

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TwoTextBinding
import app.recycler.ModelItem
import app.res.LayoutIds

class DatePagerItem(model: DatePagerVm) : ModelItem<DatePagerVm, DatePagerViewHolder>(model) {
    override val layoutRes: Int get() = LayoutIds.partial_date_pager_tab

    // Item id is derived from the model's date.
    override var identifier: Long = model.getLocalDate().toEpochDay()

    override fun createViewHolder(v: View): DatePagerViewHolder {
        // Throws if the view has no binding or the binding is not a TwoTextBinding.
        val binding: TwoTextBinding = DataBindingUtil.bind<ViewDataBinding?>(v)!! as TwoTextBinding
        return DatePagerViewHolder(binding)
    }

    override fun bindView(holder: DatePagerViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun equals(other: Any?): Boolean {
        // Items with equal models are equal, so the dummy flag matters as well as the date.
        return other is DatePagerItem && other.model == this.model
    }
}
