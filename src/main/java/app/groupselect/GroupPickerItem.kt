/*
 * Wraps one GroupSelectionItemVm as a recycler row. It creates a GroupPickerViewHolder over the
 * view's data binding and the shared GroupPickerVm, and forwards bind payloads to that holder
 * after the base bind.
 */
package app.groupselect

import android.view.View
import androidx.databinding.DataBindingUtil
import app.groups2.GroupPickerVm
import app.recycler.ModelItem
import app.res.LayoutIds

class GroupPickerItem(
    model: GroupSelectionItemVm,
    private val interactor: GroupPickerVm
) : ModelItem<GroupSelectionItemVm, GroupPickerViewHolder>(model) {

    override fun getLayoutId(): Int = LayoutIds.view_group_picker_item
    /**
     * Starts as the group's id converted to Long; setItemId replaces it, and getItemId reports the
     * current value.
     */
    private var groupId: Long = model.group.groupId.toLong()

    override fun bind(
        holder: GroupPickerViewHolder,
        payloads: List<Any>
    ) {
        super.bind(holder, payloads)
        holder.bind2(this, payloads)
    }

    override fun createViewHolder(v: View): GroupPickerViewHolder {
        return GroupPickerViewHolder(DataBindingUtil.bind(v)!!, interactor)
    }

    /**
     * Only the model decides equality, so items whose group, checked and isMutable values are
     * equal match each other.
     */
    override fun equals(other: Any?): Boolean = other is GroupPickerItem && other.model == model

    override fun getItemId(): Long = groupId

    override fun setItemId(id: Long) {
        this.groupId = id
    }
}
