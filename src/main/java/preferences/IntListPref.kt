/*
 * Delegates a key holding a colon-joined Int list, read back as List<Int>.
 */
package preferences

class IntListPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String) :
        PreferenceProperty<List<Int>>(preferencesWrapper, key, { prefs -> preferencesWrapper.getIntList(prefs) })
