/*
 * Delegates an Int key, reading the supplied default when the key is absent.
 */
package preferences

class IntPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String, private val defaultValue: Int) :
        PreferenceProperty<Int>(preferencesWrapper, key, { prefs -> preferencesWrapper.getInt(prefs, defaultValue) })
