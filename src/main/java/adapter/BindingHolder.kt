package adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder over a data binding. BindingAdapter binds its model through bind(model, payloads);
 * without a payload-aware override every bind is a full bind.
 */
open class BindingHolder<M, B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: M, payloads: List<Any>) = bindWithPayloads(model, payloads)

    open fun bindWithPayloads(model: M, payloads: List<Any>?) = bind(model)

    open fun bind(model: M) {
    }
}
