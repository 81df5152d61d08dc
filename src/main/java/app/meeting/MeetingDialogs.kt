package app.meeting

import android.content.Context
import android.content.DialogInterface
import io.reactivex.Single
import io.reactivex.SingleEmitter
import app.dialog.Dialogs
import app.res.StringResources

object MeetingDialogs {

    private fun showDeclineDialog(ctx: Context, source: SingleEmitter<Boolean>) {
        val dialog = Dialogs.message(
            ctx,
            StringResources.component_meeting_entity_are_you_sure_want_to_decline
        )
            .setNegativeButton(
                android.R.string.cancel,
                DialogInterface.OnClickListener { dialogInterface, which -> onDeclineCancelled(
                    source,
                    dialogInterface,
                    which
                ) })
            .setPositiveButton(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialogInterface, which -> onDeclineConfirmed(
                    source,
                    dialogInterface,
                    which
                ) })
            .setOnCancelListener(
                DialogInterface.OnCancelListener { dialogInterface -> onDeclineDismissed(
                    source,
                    dialogInterface
                ) })
            .create()
        source.setCancellable {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun onDeclineCancelled(source: SingleEmitter<Boolean>, dialogInterface: DialogInterface, which: Int) {
        source.onSuccess(false)
    }

    private fun onDeclineConfirmed(source: SingleEmitter<Boolean>, dialogInterface: DialogInterface, which: Int) {
        source.onSuccess(true)
    }

    private fun onDeclineDismissed(source: SingleEmitter<Boolean>, dialogInterface: DialogInterface) {
        source.onSuccess(false)
    }

    private fun showRemoveDialog(ctx: Context, source: SingleEmitter<Boolean>) {
        val dialog = Dialogs.message(
            ctx,
            StringResources.component_meeting_entity_are_you_sure_want_to_remove
        )
            .setNegativeButton(
                android.R.string.cancel,
                DialogInterface.OnClickListener { dialogInterface, which -> onRemoveCancelled(
                    source,
                    dialogInterface,
                    which
                ) })
            .setPositiveButton(
                android.R.string.ok,
                DialogInterface.OnClickListener { dialogInterface, which -> onRemoveConfirmed(
                    source,
                    dialogInterface,
                    which
                ) })
            .setOnCancelListener(
                DialogInterface.OnCancelListener { dialogInterface -> onRemoveDismissed(
                    source,
                    dialogInterface
                ) })
            .create()
        source.setCancellable {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun onRemoveCancelled(source: SingleEmitter<Boolean>, dialogInterface: DialogInterface, which: Int) {
        source.onSuccess(false)
    }

    private fun onRemoveConfirmed(source: SingleEmitter<Boolean>, dialogInterface: DialogInterface, which: Int) {
        source.onSuccess(true)
    }

    private fun onRemoveDismissed(source: SingleEmitter<Boolean>, dialogInterface: DialogInterface) {
        source.onSuccess(false)
    }

    fun confirmDecline(ctx: Context): Single<Boolean> {
        return Single.create { source: SingleEmitter<Boolean> ->
            showDeclineDialog(
                ctx,
                source
            )
        }
    }

    fun confirmRemove(ctx: Context): Single<Boolean> {
        return Single.create { source: SingleEmitter<Boolean> ->
            showRemoveDialog(
                ctx,
                source
            )
        }
    }
}
