/*
 * Lets the user choose a push's addressees from a user list. bindPush loads the selected ids from
 * the push, the picker dialog replaces them, saveChanges writes them back and detaching clears
 * them. The shown summary comes from those ids, or from the not-selected text when the formatter
 * gives null.
 */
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
     * Picking users here makes the parent deselect the other addressee options.
     */
    private fun onUsersSelected(set: Set<Int>) {
        selectedIds = set.toList()
        parent.deselectOthers(this)
    }

    override fun bindPush(push: PushDetailed) {
        selectedIds = push.uids.toList()
        setEnabled(!selectedIds.isEmpty())
    }

    override fun onDetach() {
        selectedIds = ArrayList()
    }

    override fun hasValue() = selectedIds.isNotEmpty()

    override val enabledValue: CharSequence get() = PushFormatter.addresseesSummary(selectedIds) ?: notSelectedText

    override fun saveChanges(push: PushDetailed) {
        push.uids = selectedIds.toMutableList()
    }

    override fun goPickValue() {
        val dialog = if (parent.isEditable()) {
            UserPickerDialog.newInstance(ArrayList(selectedIds), ::onUsersSelected)
        } else {
            UserPickerDialog.newReadOnlyInstance(ArrayList(selectedIds))
        }
        dialog.show(parent.requireActivity().supportFragmentManager, null)
    }
}
