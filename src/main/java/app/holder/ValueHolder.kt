/*
 * Contract for reading and replacing one held value of type T.
 */
package app.holder

interface ValueHolder<T> {
    fun get(): T
    fun set(value: T)
}
