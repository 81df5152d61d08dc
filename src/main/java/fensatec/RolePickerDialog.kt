/*
 * Turns a multi-choice dialog of roles into a Single. Each subscription shows a new dialog that
 * lists allRoles, pre-checks selected and labels each role through NameResolver. It succeeds with
 * the list the dialog reports.
 */
package fensatec

import androidx.appcompat.app.AppCompatActivity
import app.json.NameResolver
import app.user2.Role
import choicedialog.ChoiceDialogFragment
import io.reactivex.Single

object RolePickerDialog {

    fun pick(
        activity: AppCompatActivity,
        title: String,
        allRoles: List<Role>,
        selected: List<Role>
    ): Single<List<Role>> = Single.create { source ->
        ChoiceDialogFragment
            .create(source::onSuccess, title, allRoles, selected, { NameResolver.resolveSettingsRole(it).orEmpty() })
            .show(activity.supportFragmentManager, null)
    }
}
