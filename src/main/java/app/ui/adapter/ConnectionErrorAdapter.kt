/*
 * List item for a connection-error row. Its model is Unit, it inflates item_connection_error, and
 * it hands binding to SynopsisFooterHolder.
 */
package app.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.IconTitleBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import app.synopsis.list.SynopsisFooterHolder

class ConnectionErrorAdapter : ModelItem<Unit, SynopsisFooterHolder>(Unit) {
    override val layoutRes: Int
        get() = LayoutIds.item_connection_error

    override fun bindView(holder: SynopsisFooterHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind2(this, payloads)
    }

    override fun createViewHolder(v: View): SynopsisFooterHolder {
        // The !! throws when the view is not a data-binding layout, because bind then returns
        // null.
        val binding = DataBindingUtil.bind<IconTitleBinding>(v)!!
        return SynopsisFooterHolder(binding)
    }

    /**
     * Equality checks the class only, so every instance compares equal to every other one during
     * list diffing.
     */
    override fun equals(other: Any?): Boolean {
        return other is ConnectionErrorAdapter
    }
}
