/*
 * Wraps an ActInfoVm as one FastAdapter row bound through the item_broadcast_info layout, with
 * ActInfoViewHolder created over its TitleBaseBinding.
 */
package app.actinfo

import adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.binding.TitleBaseBinding
import app.res.LayoutIds

class ActInfoItem(val vm: ActInfoVm) : BindingAdapter<ActInfoVm, ActInfoViewHolder>(vm) {
    private val layoutId = LayoutIds.item_broadcast_info

    override var identifier = 4236L

    override fun getLayoutId() = layoutId

    override fun createHolder(binding: ViewDataBinding) = ActInfoViewHolder((binding as TitleBaseBinding))

    override fun equals(other: Any?): Boolean {
        val that = other as? ActInfoItem
        // Equality rests on the view model alone, which is what the diff callback's content check
        // sees; any other type gives null here and so false.
        return that?.vm == vm
    }
}
