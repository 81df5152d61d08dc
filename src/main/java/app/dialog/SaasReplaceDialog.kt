/*
 * Shows the confirmation for replacing with SaaS in two forms. Yes resets the shared
 * AppStateManager instance and No only closes the dialog. The second form adds a neutral button
 * that finishes the current screen activity without resetting.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import res.R
import app.session.ActivityNavigator
import app.session.AppStateManager

object SaasReplaceDialog {


    private fun clearSession() {
        AppStateManager.getInstance().reset()
    }
    // ============================================================
    //  Buton callback'leri ve çıkış helper'ı
    // ============================================================

    private fun onReplaceYes() = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
        clearSession()
    }

    private fun onReplaceExitYes() = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
        clearSession()
    }

    /**
     * Finishes only the activity that ActivityNavigator reports as current. When that is null
     * nothing happens, and the session is not reset.
     */
    private fun exitApplication() = DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
        ActivityNavigator.getCurrentScreenActivity()?.finish()
    }
    
    // ============================================================
    //  Public API
    // ============================================================

    fun showReplaceDialog(ctx: Context) {
        Dialogs.material(ctx)
            .setMessage(R.string.replace_with_saas_confirmation_dialog_message)
            .setPositiveButton(R.string.yes, onReplaceYes())
            .setNegativeButton(android.R.string.no, null).show()
    }

    /**
     * Has three buttons: Yes resets state as in showReplaceDialog, exit finishes the current
     * activity, and No just closes. The dialog is shown at once and is not returned.
     */
    fun showReplaceDialogWithExit(ctx: Context) {
        Dialogs.material(ctx)
            .setMessage(R.string.replace_with_saas_confirmation_dialog_message)
            .setPositiveButton(R.string.yes, onReplaceExitYes())
            .setNeutralButton(R.string.exit_application, exitApplication())
            .setNegativeButton(android.R.string.no, null).show()
    }
}
