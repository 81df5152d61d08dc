/*
 * Wraps one preference key as a Kotlin delegated property. Reads go through the getter each
 * subclass supplies, and they use an "override_"-prefixed key first when it exists. Writes always
 * target the base key, so an override hides them until it is removed.
 */
package preferences

import kotlin.reflect.KProperty

open class PreferenceProperty<T> (private val preferencesWrapper: SharedPreferencesWrapper, val key: String, private val getter: ((prefKey: String) -> T)) {

    private fun overrideKey() = "override_$key"
    private fun hasOverride() = preferencesWrapper.contains(overrideKey())

    fun read(): T = if (hasOverride()) getter(overrideKey()) else getter(key)

    @JvmName("keyValue") fun getKey() = key

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return read()
    }

    fun write(value: T) {
        preferencesWrapper.putValue( key, value)
    }

    /**
     * A null value deletes the override, so later reads fall back to the base key.
     */
    fun writeOverride(value: T?) {
        if (value != null) {
            preferencesWrapper.putValue( overrideKey(), value)
        } else {
            preferencesWrapper.remove(overrideKey())
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(value)
    }
}
