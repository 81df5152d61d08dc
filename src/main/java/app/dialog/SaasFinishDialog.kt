/*
 * Builds a titled dialog that cannot be cancelled; its only button, OK, runs onAccept, and the
 * caller must show it.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import res.R

object SaasFinishDialog {
    fun createFinishDialog(context: Context, onAccept: () -> Unit): AlertDialog =
        Dialogs.material(context).setTitle(context.getString(R.string.dialogs_finish_saas_title))
            .setCancelable(false).setPositiveButton(R.string.mdtp_ok) { _, _ -> onAccept() }
            .create()

}
