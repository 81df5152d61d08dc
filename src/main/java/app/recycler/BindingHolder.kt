/*
 * Ties a data binding to a RecyclerView holder and routes binding by payload. bind uses the first
 * payload if it is a Bundle, and an empty Bundle otherwise. bindItem sets the holder variable,
 * then calls onBind for an empty Bundle and onBindWithPayloads otherwise, which by default falls
 * back to onBind.
 */
package app.recycler

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.res.BR

open class BindingHolder<M, B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {

    open fun onBindWithPayloads(model: M, payloads: Bundle) {
        onBind(model)
    }

    open fun onBind(model: M) {
        binding.setVariable(BR.holder, this)
    }

    fun bindItem(model: M, payloads: Bundle) {
        binding.setVariable(BR.holder, this)
        if (payloads.isEmpty) {
            onBind(model)
        } else {
            onBindWithPayloads(model, payloads)
        }
    }

    val context: Context
        get() = itemView.context

    fun bind(ref: ModelItem<M, *>, payloads: List<Any>) {
        bindItem(ref.model, payloads.firstOrNull() as? Bundle ?: Bundle())
    }

    /** [bind] under the name the list adapters call it. */
    fun bind2(ref: ModelItem<M, *>, payloads: List<Any>) = bind(ref, payloads)
}
