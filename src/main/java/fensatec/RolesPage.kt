/*
 * Addressee option that lets a push target specific roles. bindPush reads the push's role ids into
 * selectedRoles. goPickValue opens RolePickerDialog over all settings roles and stores the chosen
 * list, and saveChanges writes the ids back to the push. The option counts as set when at least
 * one role is picked, and picking here deselects the parent's other options.
 */
package fensatec

import androidx.appcompat.app.AppCompatActivity
import app.disposable.addTo
import app.caldarix.PushFormatter
import app.push.addressee.AddresseeFragment
import app.res.StringResources
import app.settings.SettingsManager
import app.user2.Role
import io.reactivex.android.schedulers.AndroidSchedulers
import push3.PushDetailed
import ui.addressee.AddresseeOption
import timber.log.Timber

class RolesPage(
    parent: AddresseeFragment
) : AddresseeOption(parent) {

    private val allRoles: List<Role> = SettingsManager.instance.roles
    private val title = StringResources.with_roles

    private var selectedRoles: List<Role> = listOf()

    override fun hasValue(): Boolean {
        return selectedRoles.isNotEmpty()
    }

    override fun bindPush(push: PushDetailed) {
        val roleIds = push.rids
        // Ids with no matching settings role are dropped, so a save afterwards writes only known
        // ids: rids [2, 7] with only role 2 known saves [2].
        val selected = allRoles.filter { roleIds.contains(it.id) }
        selectedRoles = selected
        // The option is enabled only when settings list at least one role.
        setEnabled(allRoles.isNotEmpty())
    }

    override fun onDetach() {
        selectedRoles = mutableListOf()
    }

    override fun goPickValue() {
        // layoutId returns the with_roles string resource, so the dialog title is that text.
        val title = parent.getString(layoutId)
        val activity = this.parent.activity as AppCompatActivity
        val selected = this.selectedRoles
        RolePickerDialog.pick(activity, title, allRoles, selected)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { onRolesSelected(it) }
            .subscribe({}, Timber::e)
            .addTo(parent)
    }

    private fun onRolesSelected(w1: List<Role>) {
        selectedRoles = w1
        parent.deselectOthers(this)
    }

    override fun saveChanges(push: PushDetailed) {
        val selected = this.selectedRoles
        val ids = selected.map { it.id }
        push.rids = ids.toMutableList()
    }

    override val enabledValue: CharSequence get() {
        val selected = this.selectedRoles
        return PushFormatter.joinRoles(selected) ?: notSelectedText
    }

    override val layoutId: Int get() = title
}
