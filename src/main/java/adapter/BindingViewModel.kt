package adapter

import androidx.databinding.ViewDataBinding
import app.res.BR

/**
 * Holder that is its binding's view model: the layout binds to its observable fields, which it
 * fills from the data in bindData.
 */
open class BindingViewModel<M, B : ViewDataBinding>(binding: B) : BindingHolder<M, B>(binding) {

    override fun bind(model: M) {
        binding.setVariable(BR.viewModel, this)
        bindData(model)
    }

    open fun bindData(data: M) {
    }
}
