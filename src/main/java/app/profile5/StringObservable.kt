package app.profile5

import app.text.ItemModel
import kotlin.reflect.KProperty

/**
 * Observable string that can back a property with "by"; it starts as "" by default.
 */
class StringObservable(value: String = "") : ItemModel(value)
{
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = get().orEmpty()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = set(value)
}

/** The same delegate under the name the education item uses. */
typealias ObservableStringDelegate = StringObservable
