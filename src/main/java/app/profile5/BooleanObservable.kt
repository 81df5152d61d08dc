package app.profile5

import app.state.ComposeState
import kotlin.reflect.KProperty

/**
 * Observable boolean that can back a property with "by"; reads and writes go through get and set.
 */
class BooleanObservable(defValue: Boolean = false) : ComposeState(defValue)
{
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = get()
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = set(value)

    fun notifyObservers() = notifyChange()
}

/** The same delegate under the name the education item uses. */
typealias ObservableBooleanDelegate = BooleanObservable
