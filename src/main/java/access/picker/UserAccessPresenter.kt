/*
 * Shows and edits the user ids of a workshop access model in a two-text row. bind stores the
 * binding, sets the title, fills the summary and makes the whole row clickable. A click opens a
 * user picker seeded with the current selection. The picked set replaces the selection, is written
 * into the model through the parent, and redraws the summary. The summary writes through the
 * nullable binding, so nothing shows until bind has run.
 */
package access.picker

import accessfilter.EntityStore
import android.view.View
import app.databinding.ImageTwoTextBinding
import app.disposable.Trackable
import app.paging.rootContext
import app.picker.UserPickerDialog
import app.profile3.Profile
import app.res.PluralResources
import app.res.StringResources

class UserAccessPresenter(
    private val parent: AccessPickerView,
    private val model: WorkshopAccessModel
): Trackable by parent {
    private var binding: ImageTwoTextBinding? = null
    /**
     * Read once from the model when the presenter is built; after that it changes only through
     * onUsersSelected.
     */
    private var selectedUsers: List<Int> = model.users

    // Shows the first three user names and a "+N users" line for the rest
    private fun refreshSummary(users: List<Int>) {
        val repository = EntityStore.createWrapper()
        val userList = repository.findEntities("user", users).map { Profile(it) }
        // For five users this gives the three names joined by commas, then the plural line for 2
        // on a new line; with no users the joined text is blank and not_selected is shown.
        binding?.secondText?.text = listOfNotNull(
            userList.take(3).map { it.displayName }.joinToString(", "),
            userList.drop(3).size.takeIf { it > 0 }?.let {
                parent.currentActivity.resources.getQuantityString(PluralResources.plus_users, it, it)
            }
        ).joinToString("\n").let {
            if (it.isBlank()) null else it
        } ?: parent.getString(StringResources.not_selected)
    }

    private fun onEditClick(view: View) {
        openUserPicker()
    }

    private fun openUserPicker() {
        UserPickerDialog.newInstance(
            ArrayList(selectedUsers)
        ) { onUsersSelected(it) }.show(parent.currentActivity.supportFragmentManager, null)
    }

    private fun onUsersSelected(users: Set<Int>) {
        // The order follows the iteration order of the picked set.
        selectedUsers = users.toList()
        parent.modifyModel { it.users = selectedUsers }
        refreshSummary(selectedUsers)
    }

    fun bind(binding: ImageTwoTextBinding) {
        this.binding = binding
        binding.firstText.text = binding.rootContext.getString(StringResources.pick_access_by_user_title)
        refreshSummary(selectedUsers)
        binding.root.setOnClickListener(this::onEditClick)
    }

    companion object
}
