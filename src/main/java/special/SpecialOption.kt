package special

import app.caldarix.PushFormatter
import app.picker.UserPickerDialog
import app.push.addressee.AddresseeFragment
import app.res.StringResources
import push3.PushDetailed
import ui.addressee.AddresseeOption

/**
 * The addressee option of single users: the push goes to the users picked here (its uids).
 */
class SpecialOption(
    parent: AddresseeFragment
) : AddresseeOption(parent) {

    private var selectedIds: List<Int> = listOf()

    override fun hasValue(): Boolean = selectedIds.isNotEmpty()

    override fun bindPush(push: PushDetailed) {
        selectedIds = push.uids.toList()
        setEnabled(true)
    }

    override fun onDetach() {
        selectedIds = listOf()
    }

    override fun goPickValue() {
        UserPickerDialog.newInstance(ArrayList(selectedIds)) { ids -> onUsersSelected(ids.toList()) }
            .show(parent.childFragmentManager, null)
    }

    private fun onUsersSelected(ids: List<Int>) {
        selectedIds = ids
        // A new pick clears the other addressee options.
        parent.deselectOthers(this)
    }

    override fun saveChanges(push: PushDetailed) {
        push.uids = selectedIds.toMutableList()
    }

    override val enabledValue: CharSequence
        get() = PushFormatter.addresseesSummary(selectedIds).takeIf { selectedIds.isNotEmpty() } ?: notSelectedText

    override val layoutId: Int = StringResources.component_list_pick_addressee
}
