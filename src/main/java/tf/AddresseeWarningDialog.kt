package tf

import android.content.Context
import app.dialog.Dialogs
import io.reactivex.Single
import res.R

/**
 * Asks for confirmation with an alert dialog offering cancel, yes and yes always,
 * unless yes always was chosen before
 */
object AddresseeWarningDialog {

    fun getConfirmation(ctx: Context): Single<Boolean> {
        val prefs = AddresseeWarningPrefs.get()
        // Once yes always has been chosen, confirms at once without a dialog.
        if (prefs.isShown) return Single.just(true)
        // Back press or an outside tap emits false, the same as cancel.
        return Single.create { source ->
            Dialogs.material(ctx)
                    .setMessage(R.string.alert_single_option)
                    .setNeutralButton(android.R.string.cancel) { _, _ -> source.onSuccess(false) }
                    .setNegativeButton(R.string.yes) { _, _ -> source.onSuccess(true) }
                    .setOnCancelListener { source.onSuccess(false) }
                    .setPositiveButton(R.string.yes_always) { _, _ ->
                        prefs.isShown = true
                        // The flag is stored before emitting, so later calls skip the dialog.
                        source.onSuccess(true)
                    }
                    .show()
        }
    }
}
