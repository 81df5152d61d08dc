package app.warnings

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.res.StringResources
import io.reactivex.Single

/**
 * Asks the user to confirm picking an addressee option while another option already holds the
 * addressees. Emits true when confirmed, false when cancelled or dismissed.
 */
object AddresseeOptionWarningDialog {

    fun intercept(context: Context): Single<Boolean> = Single.create { emitter ->
        val dialog = AlertDialog.Builder(context)
            .setTitle(StringResources.addressees)
            .setPositiveButton(StringResources.confirm) { _, _ -> emitter.onSuccess(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> emitter.onSuccess(false) }
            .setOnCancelListener { emitter.onSuccess(false) }
            .show()
        emitter.setCancellable { dialog.dismiss() }
    }
}
