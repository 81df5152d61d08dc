/*
 * Shows the registration form in a dialog and turns its outcome into a Single. createRegistration
 * builds the dialog and its binding once. Subscribing runs setupDialog, which wires a
 * RegistrationVm to report its result through the emitter's onSuccess. Canceling the dialog
 * becomes a RegistrationCanceled error, and disposing the subscription cancels the dialog.
 */
package app.registration

import android.app.Activity
import android.content.DialogInterface
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.R
import app.dialog.Dialogs
import app.databinding.ComponentZalveroAuthRegistrationDialogBinding
import app.disposable.Trackable
import app.paging.inflater
import app.request2.SessionData
import io.reactivex.Single
import io.reactivex.SingleEmitter
import biz.i20.campuzcore.ng.engine.component.auth.registration.exception.RegistrationCanceled

class RegistrationDialog {

    companion object {

        /**
         * The dialog is created here, but setupDialog, and with it show(), runs only when the
         * lambda given to Single.create is invoked.
         */
        fun createRegistration(activity: Activity, trackable: Trackable, withoutPassword: Boolean): Single<RegistrationResult> {
            val builder = Dialogs.material(activity)
            DataBindingUtil.inflate<ComponentZalveroAuthRegistrationDialogBinding>(
                    activity.inflater,
                    R.layout.component_zalvero_auth_registration_dialog,
                    null,
                    false
            ).let {
                builder.setView(it.root)

                val dialog = builder.create()
                // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, so the
                // form fields stay reachable above it.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                return Single.create { source ->
                    setupDialog(activity, it, dialog, trackable, withoutPassword, source)
                }
            }
        }

        private fun setupDialog(
                activity: Activity,
                binding: ComponentZalveroAuthRegistrationDialogBinding,
                dialog: AlertDialog,
                trackable: Trackable,
                withoutPassword: Boolean,
                source: SingleEmitter<RegistrationResult>
        ) {

            // This lambda cancels the dialog. dialog.cancel() fires the cancel listener below, but
            // the emitter is already disposed then, so nothing is reported on that path.
            source.setCancellable {
                cancelDialog(dialog)
            }
            // The view model calls this lambda with a Success or Credentials result once
            // registration ends, and that completes the Single.
            val viewModel = RegistrationVm(
                    { source.onSuccess(it) },
                    activity,
                    binding,
                    dialog,
                    trackable,
                    withoutPassword)
            binding.viewModel = viewModel
            dialog.setOnCancelListener {
                notifyCanceled(source, it)
            }

            dialog.show()
        }

        private fun notifyCanceled(source: SingleEmitter<RegistrationResult>, it: DialogInterface) {
            // Cancellation is reported only while the subscriber still listens. After a result or
            // a disposal the emitter is disposed, and the cancel is ignored.
            if (!source.isDisposed) source.onError(RegistrationCanceled())
        }

        private fun cancelDialog(dialog: AlertDialog) {
            dialog.cancel()
        }


    }

    /**
     * Success carries the session returned by the server. Credentials carries only the entered
     * email and password; it is sent when the user confirms the email-sent dialog and no session
     * is handed on.
     */
    sealed class RegistrationResult(
            val email: String,
            val password: String
    ) {
        class Success(email: String, password: String, private val result: SessionData) : RegistrationResult(email, password)
        class Credentials(email: String, password: String) : RegistrationResult(email, password)
    }

}
