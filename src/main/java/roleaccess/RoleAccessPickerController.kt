/*
 * Keeps a mutable list of selected roles and shows them in a RoleAccessPickerView. Adding goes
 * through a single-choice dialog, and removing goes through a row's cancel button. Each change
 * calls rolesChangedListener and then re-renders, and createView must run before binding because
 * it sets the view.
 */
package roleaccess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.json.SingleChoiceDialog
import app.place.BaseSection
import app.user2.Role

class RoleAccessPickerController(
    parent: ViewComponent,
    initialRoles: List<Role>,
    private val availableRoles: List<Role>,
    private val rolesChangedListener: (List<Role>) -> Unit,
) : BaseSection(parent) {

    private lateinit var view: RoleAccessPickerView

    /**
     * This is a copy, so changes here do not alter the initialRoles list passed in.
     */
    private val selectedRoles = initialRoles.toMutableList()

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val b = RoleAccessPickerView.inflate3(ctx, parent)
        view = b
        root = b.root
        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)

        view.onAddClickListener = ::onAddClick
        // A row reports only a role id, and an id with no matching selected role is ignored.
        view.onRoleSelectedListener = { id ->
            selectedRoles.firstOrNull { it.id == id }?.let {
                removeRole(it)
            }
        }

        notifyChanged()
    }

    // Offers only the roles that are not selected yet.
    fun onAddClick() {
        // List subtraction removes equal roles. For example, if A, B and C are available and B is
        // selected, the dialog offers A and C.
        val available = availableRoles - selectedRoles
        SingleChoiceDialog.factory.create(available)
            .setLabelMapper(Role::name)
            .setListener { item, _ ->
                addRole(item)
            }
            .show(parentComponent.currentActivity2.supportFragmentManager, null)
    }

    private fun addRole(role: Role) {
        selectedRoles.add(role)
        // The listener receives the live selectedRoles list itself.
        rolesChangedListener(selectedRoles)
        notifyChanged()
    }

    private fun removeRole(role: Role) {
        selectedRoles.remove(role)
        rolesChangedListener(selectedRoles)
        notifyChanged()
    }

    private fun notifyChanged() {
        val vms = selectedRoles.map {
            RoleAccessPickItemVm(
                it.id,
                it.name
            )
        }
        // Only the counts are compared. For example, 3 available and 3 selected roles hide the add
        // button.
        val allRolesSelected = selectedRoles.size == availableRoles.size
        view.render(vms, allRolesSelected)
    }
}
