package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.BaseFlagBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.list.SynopsisHeaderHolder

class EmptyDataAdapter : ModelItem<Unit, SynopsisHeaderHolder>(Unit) {
    override val layoutRes: Int
        get() = LayoutIds.item_empty_data_info

    override fun bindView(holder: SynopsisHeaderHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind2(this, payloads)
    }

    override fun createViewHolder(v: View): SynopsisHeaderHolder {
        val binding = DataBindingUtil.bind<BaseFlagBinding>(v)!!
        return SynopsisHeaderHolder(binding)
    }

    /**
     * Every instance is equal, so at most one distinct empty row is recognised by a list diff.
     */
    override fun equals(other: Any?): Boolean {
        return other is EmptyDataAdapter
    }
}
