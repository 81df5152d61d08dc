/*
 * Wraps a yes/cancel confirmation dialog in an RxJava Completable. Each subscription builds and
 * shows its own dialog. The positive button completes the Completable, and the negative button or
 * cancelling the dialog errors with UserDeclinedConfirmation. Disposing the subscription dismisses
 * the dialog. Subscribe on the Android main thread, because the dialog is shown inside the
 * subscribe callback.
 */
package biz.i20.campuzcore.ng.engine.component.pushworkshop

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.dialog.Dialogs
import res.R
import io.reactivex.CompletableEmitter
import io.reactivex.Completable

object PushDeleteConfirmationDialog {

	private fun onConfirmed(source: CompletableEmitter, di: DialogInterface, i: Int) {
		source.onComplete()
	}

	private fun onDeclined(source: CompletableEmitter, di: DialogInterface, i: Int) {
		source.onError(UserDeclinedConfirmation())
	}

	private fun dismissDialog(dialog: AlertDialog){
		dialog.dismiss()
	}

	private fun showConfirmation(activity: Activity, source: CompletableEmitter){
		val dialog = Dialogs.material(activity)
			.setMessage(R.string.push_delete_confirmation)
			.setPositiveButton(R.string.yes) { di: DialogInterface, i: Int -> onConfirmed(source, di, i) }
			.setNegativeButton(android.R.string.cancel) { di: DialogInterface, i: Int -> onDeclined(source, di, i) }
			.create()

		// The cancellable is set before show(), so disposing at any later point removes the
		// dialog.
		source.setCancellable { dismissDialog(dialog) }
		// Back press or an outside tap counts as declining, the same as the cancel button.
		dialog.setOnCancelListener { source.onError(UserDeclinedConfirmation()) }

		dialog.show()
	}

	fun create3(activity: Activity): Completable{
		return Completable.create { source: CompletableEmitter ->
			showConfirmation(activity, source)
		}
	}

	class UserDeclinedConfirmation: RuntimeException("User declined confirmation")
}
