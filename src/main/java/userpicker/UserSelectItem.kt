package userpicker

import app.picker.UserPickerDialog
import app.push.addressee.AddresseeFragment
import app.caldarix.PushFormatter
import app.res.StringResources
import push3.PushDetailed
import ui.addressee.AddresseeOption

class UserSelectItem(
        parent: AddresseeFragment
) : AddresseeOption(parent) {

    override val layoutId: Int
        get() = StringResources.select_from_list


    private var selectedIds: List<Int> = ArrayList()

    /**
     * Replaces the whole selection with the picked set, then calls deselectOthers on the parent.
     */
    private fun onUsersSelected(set: Set<Int>) {
        selectedIds = set.toList()
        parent.deselectOthers(this)
    }

    override fun restoreState(push: PushDetailed) {
        selectedIds = push.getUids()
        // The option starts enabled only when the saved push already holds user ids.
        isEnabled = !selectedIds.isEmpty()
    }

    override fun onDetach() {
        selectedIds = ArrayList()
    }

    override fun hasValue() = selectedIds.isNotEmpty()

    override fun getEnabledValue(): CharSequence? = PushFormatter.addresseesSummary(selectedIds) ?: notSelectedText

    override fun saveState(push: PushDetailed) {
        push.setUids(selectedIds)
    }

    override fun goPickValue2() {
        // Parents that are not editable get a picker with no callback, so the selection cannot
        // change.
        val dialog = if (parent.isEditable()) {
            // A copy is passed, so the dialog never changes selectedIds directly.
            UserPickerDialog.createWithCallback(ArrayList(selectedIds), ::onUsersSelected)
        } else {
            UserPickerDialog.create(ArrayList(selectedIds))
        }
        dialog.show(parent.requireActivity().x(), null)
    }
}
