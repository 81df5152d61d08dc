package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber
import json.ErrorUtils
import res.R

/**
 * Tekrar dene / iptal seçenekli hata dialog'ları.
 */
object ErrorDialog {
    /**
     * Hata mesajını gösteren, iptal edilemeyen dialog'u oluşturur.
     *
     * Örnek:
     * ```kotlin
     * ErrorDialog.createDialog(
     *     activity,
     *     error,
     *     { retry() },
     *     { cancel() }
     * ).show()
     * ```
     */
    fun createDialog(
        activity: Activity,
        err: Throwable,
        onAccept: () -> Unit,
        onCancel: () -> Unit
    ): AlertDialog = Dialogs.material(activity)
        .setTitle(activity.getString(R.string.error))
        .setMessage(ErrorUtils.displayDefault(err)).setCancelable(false)
        .setPositiveButton(R.string.retry) { _, _ -> onAccept() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }.create()

    /**
     * The emitted Int is Dialog.BUTTON_POSITIVE for retry or Dialog.BUTTON_NEGATIVE for cancel.
     */
    fun errorChoice(activity: Activity, err: Throwable): Single<Int> =
        Single.create { source -> showErrorAndWait(activity, err, source) }

    private fun showErrorAndWait(
        activity: Activity, err: Throwable, source: SingleEmitter<Int>
    ) {
        // The dialog is not cancelable, so these two button callbacks are the only paths that hand
        // a value to source.
        val dialog =
            createDialog(activity, err, { source.onSuccess(Dialog.BUTTON_POSITIVE) }, {
                source.onSuccess(Dialog.BUTTON_NEGATIVE)
            })

        source.setCancellable { dismissDialog(dialog) }

        show(dialog)
    }
    private fun dismissDialog(dialog: AlertDialog) {
        return dialog.dismiss()
    }

    private fun show(dialog: AlertDialog) {
        // show() throws BadTokenException when the activity's window is no longer valid; it is
        // passed to Timber.e and rethrown, so Single.create hands it to source as an error.
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Timber.e(e)
            throw e
        }
    }
}
