package adapter

import androidx.databinding.ViewDataBinding

/**
 * Holder that fills its binding's observable fields from the data in bindData.
 */
open class BindingViewModel<M, B : ViewDataBinding>(binding: B) : BindingHolder<M, B>(binding) {

    override fun bind(model: M) = bindData(model)

    open fun bindData(data: M) {
    }
}
