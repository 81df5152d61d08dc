package synopsis

import android.content.Context
import android.content.SharedPreferences
import app.paging.appContext

/**
 * Remembers the last video fragment the server reported as created (stream, start time and
 * message), so it can be shown once the user opens the app from the notification.
 */
class SynopsisStore(private val prefs: SharedPreferences) {

    fun saveFragment(streamId: Int, startTime: Long, message: String?) {
        prefs.edit()
            .putInt(KEY_STREAM_ID, streamId)
            .putLong(KEY_START_TIME, startTime)
            .putString(KEY_MESSAGE, message)
            .apply()
    }

    /** A fragment saved from the notification. */
    class SavedFragment(val streamId: Int, val startTime: Long, val message: String?)

    /** The saved fragment, if any, removed from the store so it is handed over once. */
    fun takeFragment(): SavedFragment? {
        if (!prefs.contains(KEY_STREAM_ID)) return null
        val fragment = SavedFragment(
            prefs.getInt(KEY_STREAM_ID, 0),
            prefs.getLong(KEY_START_TIME, 0L),
            prefs.getString(KEY_MESSAGE, null)
        )
        prefs.edit().remove(KEY_STREAM_ID).remove(KEY_START_TIME).remove(KEY_MESSAGE).apply()
        return fragment
    }

    companion object {
        private const val KEY_STREAM_ID = "PREF_FRAGMENT_STREAM_ID"
        private const val KEY_START_TIME = "PREF_FRAGMENT_START_TIME"
        private const val KEY_MESSAGE = "PREF_FRAGMENT_MESSAGE"

        val instance: SynopsisStore by lazy {
            SynopsisStore(appContext.getSharedPreferences("SynopsisStore", Context.MODE_PRIVATE))
        }
    }
}
