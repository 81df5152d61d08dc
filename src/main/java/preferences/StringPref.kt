/*
 * Delegates a string key whose reads fall back to the given default when the key is absent.
 */
package preferences

class StringPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String, private val defaultValue: String) :
        PreferenceProperty<String>(preferencesWrapper, key, { prefs -> preferencesWrapper.getStringOrDefault(prefs, defaultValue) })
