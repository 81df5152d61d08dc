package app.session

import android.content.Context
import app.paging.appContext
import preferences.SharedPreferencesWrapper

/**
 * Debug flags, kept in app-wide preferences rather than per instance.
 */
object DebugPrefs : SharedPreferencesWrapper(appContext().getSharedPreferences("debug", Context.MODE_PRIVATE)) {
    /**
     * Off until the flag has been written. Shared by every instance.
     */
    fun isDebugMode() = readBoolean("IS_DEBUG", false)
    fun setDebugMode(isDebug: Boolean) {
        putValue("IS_DEBUG", isDebug)
    }
}
