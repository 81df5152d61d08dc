/*
 * Declares the getValue and setValue operators that a Kotlin property delegate needs.
 */
package app.observable

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
