package app.ui.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Builders of the app's alert dialogs. */
object AlertDialogs {

    /** A dialog with the message; the caller adds its buttons and shows it. */
    fun create(context: Context, messageRes: Int): AlertDialog.Builder =
        AlertDialog.Builder(context).setMessage(messageRes)
}
