package preferences

/**
 * Uses the interface default, so an absent key reads as 0, not null.
 */
class NullableIntPref(private val preferencesWrapper: SharedPreferencesWrapper, key: String) :
        PreferenceProperty<Int?>(preferencesWrapper, key, { prefs -> preferencesWrapper.getInt(prefs) })
