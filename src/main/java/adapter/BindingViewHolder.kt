package adapter

import androidx.databinding.ViewDataBinding

/**
 * Holder whose full bind is bindModel.
 */
open class BindingViewHolder<M, B : ViewDataBinding>(binding: B) : BindingHolder<M, B>(binding) {

    override fun bind(model: M) = bindModel(model)

    open fun bindModel(model: M) {
    }
}
