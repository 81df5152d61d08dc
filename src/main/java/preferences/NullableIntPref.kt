package preferences

/**
 * An absent key reads as null.
 */
class NullableIntPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String) :
        PreferenceProperty<Int?>(preferencesWrapper, key, { prefs -> if (preferencesWrapper.contains(prefs)) preferencesWrapper.getInt(prefs) else null })
