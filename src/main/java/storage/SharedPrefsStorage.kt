/*
 * Wraps a SharedPreferences: reads go straight to it with the caller's default, and put chooses
 * the typed setter from the value's runtime type.
 */
package storage

import android.content.SharedPreferences

/** PrefsStorage kept in SharedPreferences. A missing string reads as "", a null value removes the key. */
class SharedPrefsStorage(private val prefs: SharedPreferences) : PrefsStorage {

    fun getString(key: String): String = prefs.getString(key, null) ?: ""

    override fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    override fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    /**
     * A value that is not Boolean, Int, Long or Float, e.g. a Double 1.5, is stored as the text
     * "1.5" and must be read with getString. A key written as Int must be read with getInt,
     * because SharedPreferences throws ClassCastException on a type mismatch.
     */
    override fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
