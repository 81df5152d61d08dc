package gson

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A preference of a Kotpref model that holds any value as JSON (Gson, of the given type), under
 * the key given or else the property's name. The default is read when nothing is stored.
 * Writes are committed at once when commitByDefault is set, else applied in the background.
 */
class GsonPreference<T>(
    private val type: Type,
    private val default: T,
    private val key: String?,
    private val commitByDefault: Boolean
) : ReadWriteProperty<KotprefModel, T> {

    override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T {
        val json = thisRef.preferences.getString(key ?: property.name, null) ?: return default
        return gson().fromJson<T>(json, type) ?: default
    }

    override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T) {
        val editor = thisRef.preferences.edit().putString(key ?: property.name, gson().toJson(value, type))
        if (commitByDefault) editor.commit() else editor.apply()
    }

    private fun gson(): Gson = GsonHolder.gson ?: Gson()
}

// The same preference under the names its users give it.

typealias GsonProperty<T> = GsonPreference<T>

typealias GsonListProperty<T> = GsonPreference<T>

typealias GsonStorage<T> = GsonPreference<T>
