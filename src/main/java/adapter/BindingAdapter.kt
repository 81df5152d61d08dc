/*
 * Wraps one model for a data-binding list: creating a holder attaches the view's generated
 * binding, each bind passes the model and payloads to the holder, and equality follows the model.
 */
package adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.list3.BaseListAdapter

abstract class BindingAdapter<Model, VH : BindingHolder<Model, out ViewDataBinding>>(val model: Model) : BaseListAdapter<VH>() {
    override fun bind(holder: VH, payloads: List<Any>) {
        super.bind(holder, payloads)
        holder.bind(model, payloads)
    }


    override fun createViewHolder(v: View): VH {
        // Throws if the view was not inflated from a data-binding layout, since the result is
        // asserted non-null.
        val binding = DataBindingUtil.bind<ViewDataBinding>(v)!!
        return createHolder(binding)
    }

    protected abstract fun createHolder(binding: ViewDataBinding): VH

    override fun getViewType(): Int {
        return getLayout()
    }

    override fun equals(other: Any?): Boolean {
        return other is BindingAdapter<*, *> && model == other.model
    }

    override fun hashCode(): Int {
        return model?.hashCode() ?: 0
    }
}
