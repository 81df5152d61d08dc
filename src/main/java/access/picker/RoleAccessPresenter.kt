/*
 * Shows and changes the role part of the shared access model. The initial state comes from the
 * model's roles, and a click opens a role picker preselected with them. The picker returns either
 * NoneSelected, stored as allRoles = true and shown as "all roles", or SelectedRoles, stored as
 * role ids and shown as a readable list. Writes go through the parent's modifyModel so the done
 * icon is refreshed.
 */
package access.picker

import app.databinding.ImageTwoTextBinding
import app.disposable.Trackable
import app.json.NameResolver as RoleUtils
import app.paging.rootContext
import app.res.StringResources
import app.settings.SettingsManager
import app.user2.SettingsRole
import fensatec.NoneSelected
import fensatec.RolePickerDialog2
import fensatec.RoleState
import fensatec.SelectedRoles
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

internal class RoleAccessPresenter(
    private val parent: AccessPickerView,
    private val model: WorkshopAccessModel
) : Trackable by parent {
    private var binding: ImageTwoTextBinding? = null
    private val roles = SettingsManager.instance.roles

    private fun renderRoles(state: RoleState) {
        // NoneSelected means no restriction, so it is rendered as all roles rather than as not
        // selected.
        when (state) {
            is NoneSelected -> renderNoneRoles()
            is SelectedRoles -> renderSelectedRoles(state.roles)
        }
    }

    private fun renderNoneRoles() {
        binding?.secondText?.text = parent.getString2(StringResources.all_roles)
    }

    /**
     * Builds a sentence of translated, lowercased names; with roles A, B, C it produces "a, b" and
     * "c" joined by the localized "and", then capitalizes only the first letter, giving "A, b and
     * c".
     */
    private fun renderSelectedRoles(pickedRoles: List<SettingsRole>) {
        val activity = parent.currentActivity
        val roleTranslator: (SettingsRole) -> String = { RoleUtils.translate(it).lowercase() }
        val result = when (pickedRoles.size) {
            // An empty SelectedRoles is shown as not selected, distinct from the all-roles case.
            0 -> "${activity.getString(StringResources.not_selected)}"
            // A single role stays lowercased; only the multi-role branch is capitalized.
            1 -> roleTranslator(pickedRoles[0])
            else -> {
                val and = activity.getString(StringResources.and)
                val frontRoles = pickedRoles.take(pickedRoles.size - 1)
                val latRole = pickedRoles.last()
                listOf(frontRoles.joinToString(", ", transform = roleTranslator), roleTranslator(latRole))
                    .joinToString(separator = " $and ")
                    .capitalize()
            }
        }
        binding?.secondText?.text = result
    }

    private fun openRolePicker() {
        RolePickerDialog2.pick(
            parent.currentActivity,
            model.roles
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(this::onRolesSelected)
            .subscribe({}, Timber::e)
            .addToComposite()
    }

    private fun onRolesSelected(pickedRoles: RoleState) {
        parent.modifyModel {
            // Selected roles are stored by id; NoneSelected is stored as allRoles = true instead
            // of an empty list.
            it.roles = when (pickedRoles) {
                is SelectedRoles -> WorkshopAccessModelRoles(
                    roles = pickedRoles.roles.map { role -> role.id }
                )
                is NoneSelected ->
                    WorkshopAccessModelRoles(
                        allRoles = true
                    )

            }
        }
        // The picker's state is rendered directly, without rebuilding it from the model.
        renderRoles(pickedRoles)
    }

    fun bindView(binding: ImageTwoTextBinding) {
        this.binding = binding
        binding.firstText.text = binding.rootContext.getString(StringResources.pick_access_by_role_title)

        // The initial state is rebuilt from the model's stored roles, so it uses the same
        // rendering as a fresh pick.
        renderRoles(model.roles.buildRoleFilter())
        binding.root.setOnClickListener {
            openRolePicker()
        }
    }
}
