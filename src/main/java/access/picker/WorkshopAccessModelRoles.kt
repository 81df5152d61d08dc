/*
 * Role part of an access model, where allRoles stands for every role.
 */
package access.picker

import fensatec.NoneSelected
import fensatec.RoleState
import fensatec.SelectedRoles
import app.settings.SettingsManager

data class WorkshopAccessModelRoles(
    val roles: List<Int> = ArrayList(),
    val allRoles: Boolean = false
) {
    fun hasAnyRole(): Boolean = roles.isNotEmpty() || allRoles

    fun buildRoleFilter(): RoleState {
        // Keeps the configured roles whose id is listed, in settings order, and drops listed ids
        // that are not configured.
        return if (allRoles) NoneSelected
        else SelectedRoles(SettingsManager.instance.roles.filter { roles.contains(it.id) })
    }
}
