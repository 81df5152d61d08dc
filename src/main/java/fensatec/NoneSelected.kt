/*
 * The singleton RoleState the picker emits when its toggle is off.
 */
package fensatec

object NoneSelected : RoleState()
