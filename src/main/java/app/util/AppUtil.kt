package app.util

import android.app.Activity
import android.content.SharedPreferences
import app.json.ShareHelper
import zalvero.instance.ZalveroInstance as AppInstance

/** Shortcuts to the app's shared preferences and to the browser. */
object AppUtil {

    fun sharedPreferences(name: String, appInstance: AppInstance?): SharedPreferences =
        ShareHelper.getSharedPreferences2(name, appInstance)

    fun goToWebSite(activity: Activity?, url: String?) = ShareHelper.openWebLink(activity, url)
}
