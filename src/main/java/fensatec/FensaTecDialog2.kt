package fensatec

import access.picker.FensaTecAccessModelRoles
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Maybe

object FensaTecDialog2 {

    /**
     * Opens the role picker on the given roles; the user's choice arrives as a RoleState, and
     * nothing arrives when the picker is closed without one.
     */
    fun pick(activity: AppCompatActivity, roles: FensaTecAccessModelRoles): Maybe<RoleState> =
        FensaTecFragment.create(activity, roles)
}
