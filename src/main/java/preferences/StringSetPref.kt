/*
 * Delegates a string-set key that reads as an empty set when absent.
 */
package preferences

class StringSetPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String) :
        PreferenceProperty<Set<String>?>(preferencesWrapper, key, { prefs -> preferencesWrapper.getStringSet(prefs) })
