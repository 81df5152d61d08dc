/*
 * In-memory ValueHolder; get returns null until the first set.
 */
package app.holder

class MutableValueHolder<T> : ValueHolder<T> {

    private var value: T? = null

    override fun get(): T {
        return value as T
    }

    override fun set(value: T) {
        this.value = value
    }
}
