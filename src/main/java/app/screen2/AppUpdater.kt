/*
 * Offers a blocking update prompt when the server-provided Android update targets a newer version
 * than the running build. checkForUpdate reads the update data, compares versions and shows a
 * dialog that cannot be cancelled. Its positive button opens the update link, falling back to the
 * store page, and its negative button closes every activity. A flag shared by the dialog methods
 * keeps one prompt on screen at a time and is cleared on dismiss.
 */
package app.screen2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import app.dialog.Dialogs
import zalvero.instance.SaasInstance
import app.paging.getCurrentScreen
import app.res.R
import app.session.ActivityNavigator
import model.UpdateInfo
import app.settings.SettingsManager
import timber.log.Timber

/**
 * This class checks app version [UpdateInfo.AndroidUpdate] metadata and checks for any possible update
 */
object AppUpdater {
    val instance get() = this


    private var updateDialogShown = false

    private val updateData: UpdateInfo.AndroidUpdate?
        get() {
            // The session manager of SaasInstance is used when one exists; otherwise the global
            // SettingsManager supplies the update metadata.
            val sessionManager = (SaasInstance.instance?.createSessionManager()
                ?: SettingsManager.instance)
            return sessionManager.update?.android
        }

    private fun buildStoreIntent(activity: Activity): Intent {
        val packageName = getCurrentScreen().zalveroConfig.applicationId
        val marketUri = Uri.parse("market://details?id=$packageName")
        val browserUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        val browserIntent = Intent(Intent.ACTION_VIEW, browserUri)
        // market: links are used only when some installed app resolves them; otherwise the Play
        // web page opens in a browser.
        return if (activity.packageManager.resolveActivity(marketIntent, 0) == null) {
            browserIntent
        } else {
            marketIntent
        }
    }

    private fun openUrl(activity: Activity, updateUrl: String) {

        //retry with google play
        val intent: Intent = try {
            Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
        } catch (e: ParseException) {
            buildStoreIntent(activity)
        } catch (e: NullPointerException) {
            buildStoreIntent(activity)
        }

        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    private fun showUpdateDialog(activity: Activity, updateData: UpdateInfo.AndroidUpdate) {
        if (!updateDialogShown) {
            updateDialogShown = true
            // A blank button text falls back to the R.string.update label.
            Dialogs.material(activity).setTitle(updateData.title)
                .setMessage(updateData.message)
                .setPositiveButton(updateData.button.let { if (it.isBlank()) null else it } ?: activity.getString(R.string.update)) { d, _ -> onUpdateClick(activity, updateData, d) }
                .setNegativeButton(android.R.string.cancel, { d, _ -> onCancelClick(d) })
                .setCancelable(false)
                .setOnDismissListener(::onDialogDismiss)
                .show()
        }
    }

    private fun onUpdateClick(activity: Activity, updateData: UpdateInfo.AndroidUpdate, dialog: DialogInterface?) {
        openUrl(activity, updateData.link)
    }

    private fun onCancelClick(dialog: DialogInterface?) {
        ActivityNavigator.instance.finishAllActivities()
    }

    private fun onDialogDismiss(dialog: DialogInterface?) {
        updateDialogShown = false
    }

    /**
     * Checks for any available updates
     */
    fun checkForUpdate(activity: Activity) {
        val update = updateData
        // For example, a target of 42 against a versionCode of 41 shows the dialog, while a target
        // of 41 or lower does not.
        if (update != null && update.targetProjectVersion > getCurrentScreen().zalveroConfig.versionCode) {
            showUpdateDialog(activity, update)
        }
    }

}
