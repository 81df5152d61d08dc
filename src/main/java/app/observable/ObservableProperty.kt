/*
 * Backs a delegated property with a stored value. Subclasses can veto a write in shouldChange and
 * react to an accepted write in afterChange.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A vetoed write keeps the old value and skips afterChange.
        if (!shouldChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
    protected open fun shouldChange(property: KProperty<*>, oldValue: V, newValue: V) = true
}
