/*
 * Lets an ObservableField act as a Kotlin delegated property. Reads go through get and writes go
 * through set, so data-binding observers are told of changes.
 */
package app.profile5

import androidx.databinding.ObservableField
import kotlin.reflect.KProperty

class GenericObservable<T>(initialValue: T? = null) : ObservableField<T>(initialValue)
{
    // Delegates to this observable's own getValue/setValue operators
    var value by this
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = set(value)
}
