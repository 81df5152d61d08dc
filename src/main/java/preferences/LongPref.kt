/*
 * Delegates a Long key, reading the supplied default when the key is absent.
 */
package preferences

class LongPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String, private val defaultValue: Long) :
    PreferenceProperty<Long>(preferencesWrapper, key, { prefs -> preferencesWrapper.getLong(prefs, defaultValue) })
