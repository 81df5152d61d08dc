/*
 * A list item for a section title string: it inflates the divider layout, binds it through a
 * data-binding view holder, and treats two dividers as equal when their titles match.
 */
package obsanex

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ItemZalveroEventDividerBinding
import app.recycler.ModelItem
import app.res.LayoutIds

/**
 * A string model that render a divider.
 */
class DividerItem(title: String): ModelItem.Simple<String, DividerViewHolder>(title) {
    /**
     * The stable id comes from the title's hashCode, so dividers with the same title share an id
     * and different titles can still collide.
     */
    override var stableId: Long = model.hashCode().toLong()

    override fun getLayoutId(): Int
        = LayoutIds.item_zalvero_event_divider

    override fun createViewHolder(v: View): DividerViewHolder {
        // The !! throws if the view carries no binding for this layout.
        val wb: ItemZalveroEventDividerBinding = DataBindingUtil.bind(v)!!
        return DividerViewHolder(wb)
    }

    override fun bindWithPayloads(holder: DividerViewHolder, payloads: List<Any>) {
        super.bindWithPayloads(holder, payloads)
        holder.bind2(this, payloads)
    }

    override fun equals(other: Any?): Boolean {
        val item = if (other is DividerItem) other else null
        // Anything that is not a DividerItem becomes null, and null never equals the non-null
        // title, so the result is false.
        return item?.model == model
    }
}
