package dialog

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.R
import app.paging.appContext
import app.session.UserManager

object DialogUtil {

    /**
     * Shown when the server ends the session: the only way out is the button, which logs the
     * current user out and then runs onLoggedOut. Without an activity the dialog is built on the
     * app context (and then cannot be shown).
     */
    fun createLogoutDialog(activity: Context?, onLoggedOut: () -> Unit): Dialog =
        AlertDialog.Builder(activity ?: appContext)
            .setMessage(R.string.logout)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                UserManager.getCurrent().logoutUser()
                onLoggedOut()
            }
            .create()
}
