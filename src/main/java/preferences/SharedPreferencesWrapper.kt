/*
 * Adapts Android SharedPreferences to PreferenceStore and builds the typed PreferenceProperty
 * delegates that read through it. Writes go through putValue, where null removes the key. Int and
 * Long lists are stored as one colon-joined string and parsed back by getIntList or getLongList.
 * String lists and sets become a string set, which loses order and duplicates.
 */
package preferences

import android.annotation.SuppressLint
import android.content.SharedPreferences

open class SharedPreferencesWrapper(private val prefs: SharedPreferences) : PreferenceStore {

    @SuppressLint("ApplySharedPref")
    @Suppress("UNCHECKED_CAST")
    private fun putList(editor: SharedPreferences.Editor, key: String, list: List<*>) {
        // An empty list removes the key, so getIntList or getLongList later returns an empty list
        // instead of parsing an empty string.
        if (list.isEmpty()) {
            remove(key)
            return
        }
        list.firstOrNull()?.let { first ->
            val type = first::class.java
            // Only a list whose elements all share the first element's class takes the typed
            // branch. For example, [1, 2L] fails the check and is stored as the string set {"1",
            // "2"}.
            if (list.size == list.filter { type.isInstance(it) }.size) {
                when (first) {
                    is String -> putStringList(editor, key, list as List<String>)
                    is Int ->    putIntList(editor, key, list as List<Int>)
                    is Long ->   putLongList(editor, key, list as List<Long>)
                }
            } else {
                // Poor support for putting other lists
                putStringList(editor, key, (list.map { it.toString() }))
            }
        }
    }
    /**
     * Example: [3, 10, 7] is stored as the string "3:10:7".
     */
    private fun putIntList(editor: SharedPreferences.Editor, key: String, list: List<Int>) {
        editor.putString(key, list.joinToString(":") { it.toString() })
    }
    private fun putLongList(editor: SharedPreferences.Editor, key: String, list: List<Long>) {
        editor.putString(key, list.joinToString(":") { it.toString() })
    }
    /**
     * toSet drops duplicates, and getStringSet returns a set, so the original list order is not
     * restored.
     */
    private fun putStringList(editor: SharedPreferences.Editor, key: String, list: List<String>) {
        editor.putStringSet(key, list.toSet())
    }

    /**
     * Returns null for an absent key, so callers can tell absence apart from a stored value equal
     * to the default.
     */
    private fun <T> getIfContains(key: String, getter: (key: String) -> T): T? {
        return if (prefs.contains(key)) {
            getter(key)
        } else {
            null
        }
    }

    // Raw accessors for SharedPreferences

    open fun getStringIfPresent(key: String) = getIfContains(key) { it ->
        getStringOrDefault(it, "")
    }


    open fun remove(key: String) {
        // commit writes synchronously, while clear below uses apply and returns before the change
        // is persisted.
        edit().remove(key).commit()
    }

    open fun clear() {
        edit().clear().apply()
    }
    // Reads with 0 as the value of an absent key.
    fun getIntWithDefault(key: String, defValue: Int = 0) = getInt(key, defValue)
    fun getLongWithDefault(key: String, defValue: Long = 0L) = getLong(key, defValue)
    fun getBoolean(key: String, defValue: Boolean = false) = getBool(key, defValue)
    fun putBoolean(key: String, value: Boolean) = putValue(key, value)
    fun remove2(key: String) = remove(key)
    fun contains2(key: String) = contains(key)
    fun getString(key: String) = getStringOrEmpty(key)

    fun getPrefs() = prefs
    fun edit() : SharedPreferences.Editor = prefs.edit()


    override fun getInt( key: String, defValue: Int) = prefs.getInt( key, defValue)
    override fun getLong( key: String, defValue: Long) = prefs.getLong( key, defValue)
    override fun getBool( key: String, defValue: Boolean) = prefs.getBoolean( key, defValue)
    open fun getStringOrDefault( key: String, defValue: String) = prefs.getString(key, defValue) ?: defValue

    /**
     * An absent key yields an empty set rather than null.
     */
    open fun getStringSet( key: String): Set<String> = prefs.getStringSet(key, setOf()) ?: setOf()

    open fun getStringOrEmpty(key: String) = getStringOrDefault(key, "")
    open fun contains( key: String) = prefs.contains(key)
    open fun getAllKeys(): Set<String> = prefs.all.keys

    // WATCH OUT FOR THESE
    // DO NOT USE UNLESS YOU KNOW THE VALUE IS AN INT/LONG/etc.
    open fun getIntList(key: String): List<Int> = if (contains(key)) {
            // For example, "3:10:7" parses to [3, 10, 7]. An absent key gives an empty list
            // without any parsing.
            getStringOrEmpty(key).split(":").map { it.toInt() }
    }  else emptyList()

    /**
     * Same as getIntList but parses with toLong, so values beyond the Int range survive the round
     * trip.
     */
    open fun getLongList(key: String): List<Long> = if (contains(key)) {
         getStringOrEmpty(key).split(":").map { it.toLong() }
    }  else emptyList()


    @SuppressLint("ApplySharedPref")
    @Suppress("UNCHECKED_CAST")
    override fun putValue(key: String, value: Any?)  {
        // Writing null through a nullable delegate such as NullableIntPref reaches this branch and
        // clears the key.
        if (value == null) {
            remove(key)
        } else {
            // Each call opens its own editor and commits it synchronously. Sets are converted to
            // lists and stored through putList, the same way lists are.
            edit().apply {
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is String -> putString(key, value)
                    is Set<*> -> putList(this, key, value.toList())
                    is List<*> -> putList(this, key, value)
                }
            }.commit()
        }
    }


    // Property wrappers

    // Primitive types
    fun booleanPref(key: String, defaultValue: Boolean = false) = BooleanPref(this, key, defaultValue)

    /**
     * Unlike the other scalar factories, longPref gives defaultValue no default, so callers must
     * pass one.
     */
    fun longPref(key: String, defaultValue: Long) = LongPref(this, key, defaultValue)


    fun intPref(key: String, defaultValue: Int = 0) = IntPref(this, key, defaultValue)
    fun nullableIntPref(key: String) = NullableIntPref(this, key)

    fun stringPref(key: String, defaultValue: String = "") = StringPref(this, key, defaultValue)
    fun stringSetPref(key: String) = StringSetPref(this, key)


    // Sequence types
    fun intListPref(key: String) = IntListPref(this, key)
    fun longListPref(key: String) = LongListPref(this, key)

    // Other
    fun defaultEmptyStringPref(key: String) = DefaultEmptyStringPref(this, key)


    companion object
}
