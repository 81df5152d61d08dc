package app.dialog

import android.app.Activity
import io.reactivex.Single
import res.R

/** The dialog shown when the app's start-up fails: retry, or give up. */
object RetryZalveroInitDialog {
    /**
     * Emits the button pressed (DialogInterface.BUTTON_POSITIVE for retry, BUTTON_NEGATIVE
     * otherwise). Not cancelable, so one of the two buttons always answers.
     */
    fun showRx(activity: Activity, error: Throwable): Single<Int> = Single.create { emitter ->
        val dialog = Dialogs.material(activity)
            .setTitle(R.string.error)
            .setMessage(R.string.connection_error_message)
            .setCancelable(false)
            .setPositiveButton(R.string.retry) { _, which -> emitter.onSuccess(which) }
            .setNegativeButton(android.R.string.cancel) { _, which -> emitter.onSuccess(which) }
            .show()
        emitter.setCancellable { dialog.dismiss() }
    }
}
