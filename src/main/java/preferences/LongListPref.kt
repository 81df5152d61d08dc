/*
 * Delegates a key holding a colon-joined Long list, read back as List<Long>.
 */
package preferences

class LongListPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String) :
        PreferenceProperty<List<Long>>(preferencesWrapper, key, { prefs -> preferencesWrapper.getLongList(prefs) })
