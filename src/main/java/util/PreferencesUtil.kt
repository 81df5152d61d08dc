package util

import android.content.SharedPreferences
import app.json.ShareHelper
import app.paging.appContext
import app.util.AppUtils
import zalvero.instance.ZalveroInstance

object PreferencesUtil {

    /** The preferences file of that name kept apart per instance. */
    fun getPreferences(name: String, appInstance: ZalveroInstance?): SharedPreferences =
        ShareHelper.getPreferences(name, appInstance)

    /** The id the device is registered under (its Android id). */
    fun getDeviceId(): String = AppUtils.getAndroidId(appContext)
}
