/*
 * Delegates a string key that reads as an empty string when absent.
 */
package preferences

class DefaultEmptyStringPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String) :
        PreferenceProperty<String>(preferencesWrapper, key, { prefs -> preferencesWrapper.getStringOrEmpty(prefs) })
