/*
 * Wraps an AccessItemVm as an adapter item. Its identifier comes from the access operation, so a
 * row keeps the same id while its operation is unchanged, and equality is delegated to the view
 * model.
 */
package app.access.picker

import android.view.View
import androidx.databinding.DataBindingUtil
import app.recycler.ModelItem
import res.R

class AccessListItem(model: AccessItemVm) : ModelItem<AccessItemVm, AccessItemViewHolder>(model) {

    override val layoutRes: Int = R.layout.component_channel_workshop_section_access_item

    /**
     * A null operation maps to 0. The hash of the operation only identifies the row; it is not a
     * key that the code looks anything up by.
     */
    private var itemId = model.accessModel.operation?.hashCode()?.toLong() ?: 0L

    override var identifier: Long
        get() = itemId
        set(value) {
            itemId = value
        }

    override fun getViewHolder(v: View): AccessItemViewHolder {
        return AccessItemViewHolder(DataBindingUtil.bind(v)!!)
    }

    override fun bindView(holder: AccessItemViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun equals(other: Any?): Boolean {
        return (other as? AccessListItem)?.model == model
    }
}
