/*
 * Delegates a Boolean key, reading the supplied default when the key is absent.
 */
package preferences

class BooleanPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String, private val defaultValue: Boolean) :
        PreferenceProperty<Boolean>(preferencesWrapper, key, { prefs -> preferencesWrapper.getBool(prefs, defaultValue) })
