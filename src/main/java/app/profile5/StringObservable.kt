package app.profile5

import app.text.ItemModel
import kotlin.reflect.KProperty

/**
 * Observable string that can back a property with "by"; it starts as "" by default.
 */
class StringObservable(value: String = "") : ItemModel(value)
{
    // Delegates to this observable's own getValue/setValue operators
    var value by this
    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = set(value)
}
