/*
 * Drives the role picker view. An AllRolesVm toggle decides whether the role list is shown, and a
 * MultiChoiceState holds the checked roles. createView must run before attach, because attach and
 * the visibility updates use the binding that createView inflates. Pressing the button turns the
 * current toggle and checks into a RoleState for the caller: SelectedRoles with the checked roles
 * when the toggle is on, otherwise NoneSelected.
 */
package fensatec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import access.picker.WorkshopAccessModelRoles
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonRowBinding
import app.res.LayoutIds
import app.settings.SettingsManager
import app.user2.Role
import choicedialog.MultiChoiceState
import app.view.setVisible

class RolePickerVm(
    initialRoleSelectingAvailable: Boolean,
    private val rolesVm: AllRolesVm,
    private val choiceVm: MultiChoiceState<Role>,
    private val onRolePicked: (RoleState) -> Unit
) {

    private val roleSelectingAvailable = initialRoleSelectingAvailable
    /**
     * Set in createView; reading it earlier throws.
     */
    private lateinit var binding: ButtonRowBinding

    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.view_role_picker, container, false)
        rolesVm.bind(binding.allRolesController)
        choiceVm.bind(binding.container)
        // Initial visibility follows the starting toggle value, because the change callback fires
        // only on later flips.
        updateVisibility(roleSelectingAvailable)
        return binding.root
    }

    fun attach() {
        // From here on, every toggle flip shows or hides the choice list and its container.
        rolesVm.onAvailabilityChanged = this::onRoleSelectAvailabilityChanged
        binding.button.setOnClickListener { pickRole() }
    }

    private fun onRoleSelectAvailabilityChanged(selectingAvailable: Boolean) {
        updateVisibility(selectingAvailable)
    }

    private fun updateVisibility(selectingAvailable: Boolean) {
        binding.choices.setVisible(selectingAvailable)
        binding.container.container.setVisible(selectingAvailable)
    }

    private fun pickRole() {
        // Reads the live toggle and checks at press time, not the starting values.
        val state = if (rolesVm.roleSelecting) {
            SelectedRoles(roles = choiceVm.selected)
        } else {
            NoneSelected
        }
        onRolePicked(state)
    }

    companion object {

        fun create(roles: WorkshopAccessModelRoles, onRolePicked: (RoleState) -> Unit): RolePickerVm {
            return createWithSelection(
                selectingAvailable = !roles.allRoles,
                selectedRolesIds = roles.roles,
                onRolePicked = onRolePicked
            )
        }

        fun createWithSelection(
            selectingAvailable: Boolean,
            selectedRolesIds: List<Int>,
            onRolePicked: (RoleState) -> Unit
        ): RolePickerVm {
            val rolesVm = AllRolesVm(
                initialRoleSelectingAvailable = selectingAvailable
            )
            val choiceVm = filterChoices(selectedRolesIds)
            return RolePickerVm(
                initialRoleSelectingAvailable = selectingAvailable,
                rolesVm = rolesVm,
                choiceVm = choiceVm,
                onRolePicked = onRolePicked
            )
        }


        private fun filterChoices(selectedRoleIds: List<Int>): MultiChoiceState<Role> {
            val allRoles: List<Role> = SettingsManager.instance.roles
            // Keeps the settings order and drops ids that match no role; for example, ids [3, 9]
            // with roles 1 to 5 preselect only role 3.
            val selectedRoles = allRoles.filter { selectedRoleIds.contains(it.id) }
            return MultiChoiceState(
                items = allRoles,
                initialSelected = selectedRoles
            )
        }
    }
}
