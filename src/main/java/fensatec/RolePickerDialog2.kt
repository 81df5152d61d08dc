package fensatec

import access.picker.WorkshopAccessModelRoles
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe

object RolePickerDialog2 {

    /**
     * Opens the role picker on the given roles; the user's choice arrives as a RoleState, and
     * nothing arrives when the picker is closed without one.
     */
    fun pick(activity: AppCompatActivity, roles: WorkshopAccessModelRoles): Maybe<RoleState> =
        RolePickerFragment.create(activity, roles)
}
