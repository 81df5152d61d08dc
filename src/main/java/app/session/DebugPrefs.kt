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
    fun isDebugMode() = getBool("IS_DEBUG", false)
    fun setDebugMode(isDebug: Boolean) {
        putValue("IS_DEBUG", isDebug)
    }

    // The same flag under the names the callers use
    val isDebugMode: Boolean @JvmName("isDebugModeValue") get() = isDebugMode()
    var debugMode: Boolean
        get() = isDebugMode()
        @JvmName("setDebugModeValue") set(value) = setDebugMode(value)
    fun setDebug(isDebug: Boolean) = setDebugMode(isDebug)
}
