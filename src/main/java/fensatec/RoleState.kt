/*
 * The sealed result of the role picker, subclassed by NoneSelected and SelectedRoles.
 */
package fensatec

sealed class RoleState
