/*
 * Picker outcome that carries the roles checked when the button was pressed.
 */
package fensatec

import app.user2.Role

class SelectedRoles(
    val roles: List<Role>
) : RoleState()
