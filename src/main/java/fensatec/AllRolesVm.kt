/*
 * Holds the toggle that decides whether single roles can be chosen. bind seeds the switch from the
 * constructor value, and each later user flip updates roleSelecting and calls
 * onAvailabilityChanged.
 */
package fensatec

import app.databinding.ToggleBinding

class AllRolesVm(
    initialRoleSelectingAvailable: Boolean
) {

    var roleSelecting = initialRoleSelectingAvailable
        private set
    private val roleSelectingAvailable = initialRoleSelectingAvailable
    var onAvailabilityChanged: (Boolean) -> Unit = {}

    private fun updateSelected(selected: Boolean) {
        roleSelecting = selected
        onAvailabilityChanged(selected)
    }

    fun bind(binding: ToggleBinding) {
        val switch = binding.toggleSwitch
        // The switch is checked before the listener is set, so seeding it does not fire the
        // callback.
        switch.isChecked = roleSelectingAvailable
        switch.setOnCheckedChangeListener { vw, isChecked ->
            updateSelected(isChecked)
        }
    }
}
