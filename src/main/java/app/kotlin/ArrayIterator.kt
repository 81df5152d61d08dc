/*
 * Walks an array by index, starting at zero.
 */
package app.kotlin

/**
 * An [Iterator] over a [Array].
 */
internal class ArrayIterator<T>(
    private val array: Array<out T>
) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that index stays at size, and later calls fail the same way.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
