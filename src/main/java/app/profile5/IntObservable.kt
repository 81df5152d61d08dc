/*
 * Applies the same delegate pattern to ObservableInt. Value and any delegated property read
 * through get and write through set, starting from 0 unless given.
 */
package app.profile5

import androidx.databinding.ObservableInt
import kotlin.reflect.KProperty

class IntObservable(defValue: Int = 0) : ObservableInt(defValue)
{
    // Delegates to this observable's own getValue/setValue operators
    var value by this
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int = get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = set(value)
}
