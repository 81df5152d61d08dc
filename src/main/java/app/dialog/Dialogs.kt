/*
 * Builds dialogs from one themed AlertDialog.Builder and wraps the confirm dialog in RxJava types.
 * Every builder starts from material, so the dialog style is set in one place; the other helpers
 * add a title, message or OK button and return the builder for the caller to show. confirmDialog
 * maps OK, Cancel and a cancel of the dialog to a Maybe's true, false or empty completion.
 * confirmThen and confirmThenValue run their action only after OK, and disposing a subscription
 * dismisses its dialog.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import res.R

object Dialogs {
    // ============================================================
    //  RxJava üzerinden confirm / choice dialog
    // ============================================================

    /**
     * Kullanıcı onay dialog'u: tamam true, iptal false verir;
     * dialog iptal edilirse değer vermeden tamamlanır.
     */
    fun confirmDialog(ctx: Context, @StringRes message: Int): Maybe<Boolean> =
        Maybe.create { source -> showConfirmDialogRes(ctx, message, source) }

    /**
     * Gives the same outcomes as the resource overload. Maybe.create runs its lambda once per
     * subscriber, so each subscription shows its own dialog.
     */
    fun confirmDialog(ctx: Context, message: String): Maybe<Boolean> =
        Maybe.create { source -> showConfirmDialog(ctx, message, source) }

    /**
     * Onay dialog’undan sonra başka action çalıştırma helper’ı.
     */
    fun confirmThen(ctx: Context, @StringRes message: Int, action: Completable): Completable =
        confirmDialog(ctx, message).flatMapCompletable { confirmed ->
            completableIfConfirmed(action, confirmed)
        }

    /**
     * action.N() is called only when the user pressed OK; cancel yields Maybe.empty(), and dismissing
     * completes without reaching this lambda.
     */
    fun <T> confirmThenValue(ctx: Context, message: String, action: Single<T>): Maybe<T> =
        confirmDialog(ctx, message).flatMap { confirmed ->
            actionIfConfirmed(action, confirmed)
        }

    /**
     * Picks what follows confirmDialog's value. For true it returns action.toMaybe(), so the
     * Single is subscribed only after OK and its value passes through. For false it returns an
     * empty Maybe, so after Cancel, confirmThenValue completes with no item and never subscribes
     * action.
     */
    private fun <T> actionIfConfirmed(action: Single<T>, confirmed: Boolean): Maybe<T> =
        if (confirmed) action.toMaybe() else Maybe.empty()

    /**
     * When not confirmed, Completable.complete() is returned and action is not used.
     */
    private fun completableIfConfirmed(action: Completable, confirmed: Boolean): Completable =
        if (confirmed.not()) Completable.complete() else action

    /**
     * Shows the dialog and maps each way it closes to one emitter call: OK gives true, Cancel
     * gives false, and a cancel of the dialog itself, such as the back key, gives onComplete with
     * no value.
     */
    private fun showConfirmDialog(ctx: Context, message: String, source: MaybeEmitter<Boolean>) {
        // alert already sets an OK button with no listener; the setPositiveButton below replaces
        // it so that OK emits true.
        val dialog = alert(ctx, message)
            .setPositiveButton(android.R.string.ok) { _, _ -> source.onSuccess(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> source.onSuccess(false) }
            .setOnCancelListener { source.onComplete() }
            .show()
        // This is registered after show() so that dialog exists. If the subscriber disposes before
        // a button is pressed, the dialog is dismissed rather than left on screen with nobody
        // listening.
        source.setCancellable { dialog.dismiss() }
    }

    /**
     * Works like showConfirmDialog with the same emitter mapping; the builder resolves the message
     * resource id.
     */
    private fun showConfirmDialogRes(
        ctx: Context, @StringRes message: Int, source: MaybeEmitter<Boolean>
    ) {
        val dialog = alert(ctx, message)
            .setPositiveButton(android.R.string.ok) { _, _ -> source.onSuccess(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> source.onSuccess(false) }
            .setOnCancelListener { source.onComplete() }
            .show()
        source.setCancellable { dialog.dismiss() }
    }


    
    // ============================================================
    //  Temel builder: tema, title, message, button label
    // ============================================================

    /**
     * Projenin standart dialog builder'ı.
     */
    fun material(context: Context): AlertDialog.Builder =
        AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle)

    /** The standard builder with the given message set; callers add the buttons. */
    fun message(context: Context, @StringRes message: Int): AlertDialog.Builder =
        material(context).setMessage(message)

    /** CharSequence counterpart of message; a null message shows none. */
    fun messageText(context: Context, message: CharSequence?): AlertDialog.Builder =
        material(context).setMessage(message)

    /**
     * Builds a titled list with at most one checked row, where checkedItem is that row's index and
     * -1 checks none. The listener receives the tapped index. No buttons are added, so the
     * listener or the caller must close the dialog.
     */
    fun singleChoice(
        context: Context,
        title: CharSequence,
        items: Array<out CharSequence>,
        checkedItem: Int,
        listener: DialogInterface.OnClickListener
    ): AlertDialog.Builder =
        material(context).setTitle(title).setSingleChoiceItems(
            items,
            checkedItem,
            listener
        )

    // ============================================================
    //  String / resource tabanlı builder'lar
    // ============================================================

    fun alert(
        context: Context,
        @StringRes message: Int
    ): AlertDialog.Builder = material(context).setMessage(message)
        .setPositiveButton(android.R.string.ok, null)

    /**
     * Sets a title and message from resource ids, plus an OK button whose null listener only
     * closes the dialog. The builder is returned without being shown.
     */
    fun titleAndMessage(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int
    ): AlertDialog.Builder = material(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)

    // ============================================================
    //  CharSequence tabanlı builder'lar
    // ============================================================

    fun alert(
        context: Context,
        message: CharSequence
    ): AlertDialog.Builder = material(context).setMessage(message)
        .setPositiveButton(android.R.string.ok, null)

    /**
     * Works like titleAndMessage but takes CharSequence text, with the same OK button that has no
     * listener.
     */
    fun titleAndMessageText(
        context: Context,
        title: CharSequence,
        message: CharSequence
    ): AlertDialog.Builder = material(context).setTitle(title)
        .setMessage(message).setPositiveButton(android.R.string.ok, null)


}
