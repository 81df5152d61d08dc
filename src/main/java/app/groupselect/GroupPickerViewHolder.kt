/*
 * Shows one group row with its image and checkbox, and sends each check change to both the model
 * and GroupPickerVm. A click on the row becomes a checkbox click, so both paths go through the
 * single checked-change listener.
 */
package app.groupselect

import android.annotation.SuppressLint
import android.view.View
import app.databinding.CheckBoxRowBinding
import app.groups.ListGroupVm
import app.groups2.GroupPickerVm
import app.paging.getRootContext
import app.recycler.BindingHolder
import app.view.visible

class GroupPickerViewHolder(binding: CheckBoxRowBinding,
                            val interactor: GroupPickerVm) :
        BindingHolder<GroupSelectionItemVm, CheckBoxRowBinding>(binding) {

    private fun onRowClick(v: View) {
        binding.checkbox.performClick()
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(model: GroupSelectionItemVm) {
        super.onBind(model)
        val groupVm = ListGroupVm.fromGroup(binding.getRootContext(), model.group)
        binding.root.setOnClickListener(this::onRowClick)
        groupVm.bind(binding.titleImage)
        // Detaching the listener first stops the isChecked assignment on a reused row from
        // reporting a selection change for the model the row showed before.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = model.checked
        binding.checkbox.setOnCheckedChangeListener({ v, b ->
            model.checked = b
            interactor.setSelected(model.group.groupId, b)
        })
        // This must follow setOnClickListener, which makes the view clickable again; for an
        // immutable row the root then ignores taps.
        binding.root.isClickable = model.isMutable
        binding.checkbox.visible = model.isMutable
    }

}
