/*
 * Stores one integer under the key "value" in the wrapped preferences, exposed as a property.
 */
package app.json

import android.content.SharedPreferences
import preferences.SharedPreferencesWrapper

abstract class IntPreference(prefs: SharedPreferences) : SharedPreferencesWrapper(prefs) {

    var value: Int
        get() = getIntWithDefault("value")
        set(value) = putValue("value", value)
}
