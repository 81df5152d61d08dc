package app.choice

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.access2.AccessOperation
import app.json.ShareHelper
import io.reactivex.Maybe

/** A dialog to pick the access operation; the current one comes checked. */
object AccessTypePickerDialog {

    /** Completes empty when the dialog is dismissed without a pick. */
    fun pickType(ctx: Context, current: AccessOperation, operators: List<AccessOperation>): Maybe<AccessOperation> =
        Maybe.create { emitter ->
            val names = operators.map { ShareHelper.getOperatorName(it, ctx) }.toTypedArray()
            val dialog = AlertDialog.Builder(ctx)
                .setSingleChoiceItems(names, operators.indexOf(current)) { d, which ->
                    emitter.onSuccess(operators[which])
                    d.dismiss()
                }
                .setOnDismissListener { emitter.onComplete() }
                .show()
            emitter.setCancellable { dialog.dismiss() }
        }
}
