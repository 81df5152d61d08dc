/*
 * Verifies the profile's user after a confirmation dialog. The positive button sends the verify
 * request, and results arrive on the main thread. On success, the verified-user role from settings
 * is added to the entity returned by edit, stored as the fragment's user, and the fragment is
 * refreshed.
 */
package app.profile

import app.R
import app.disposable.addTo
import app.access.AccessUser
import app.dialog.Dialogs
import app.json.ErrorReporter
import logging.Logger
import app.profile3.Profile
import app.settings.SettingsManager
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import model.realm.IntValueModel

class UserVerifier(private val profileComponent: ProfileFragment) {

    private fun onVerifyError(e: Throwable) {
        Logger.log(e)
        ErrorReporter.report(e)
    }

    private fun verifyUser2() {
        // The subscription is added to the fragment through addTo. Failures are logged and
        // reported, and the user is left unchanged.
        AccessInteractor.current().verifyUser(AccessUser.fromUser(profileComponent.user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onVerifySuccess, ::onVerifyError)
                .addTo(profileComponent)
    }

    private fun onVerifySuccess() {
        val entity = profileComponent.user
        val roleId = SettingsManager.current().verifiedUserRole
        val verifiedEntity = entity.entity.edit { _, model ->
            model.roles.add(IntValueModel(roleId))
        }
        // The edited entity is wrapped in a new Profile, which replaces the old one before
        // refreshAfterVerification runs.
        profileComponent.user = Profile(verifiedEntity)
        profileComponent.refreshAfterVerification()
    }

    fun showConfirmDialog() {
        val activity = profileComponent.currentActivity2
        Dialogs.message(activity, R.string.component_user_entity_are_you_sure_want_verify)
                .setPositiveButton(R.string.component_user_entity_verify) { _, _ ->
                    verifyUser2()
                }.setNegativeButton(android.R.string.cancel, null)
                .show()
    }

}
