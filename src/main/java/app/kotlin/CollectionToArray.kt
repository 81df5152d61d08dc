/*
 * Copies a collection into an Object array by iterating it rather than trusting its size. The
 * result holds exactly the elements the iterator yields. Both functions fill a buffer sized from
 * size, grow it when more elements arrive and trim it when fewer do.
 */
package app.kotlin

import java.util.Arrays

private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iter = collection.iterator()
        if (iter.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                val filled = i + 1
                result[i] = iter.next()
                if (filled >= result.size) {
                    if (!iter.hasNext()) return result
                    // Grow by about half; the collection yielded more elements than its size said.
                    var newSize = (filled * 3 + 1) ushr 1
                    // For example, filled = 4 gives 13 ushr 1 = 6. When growth gives no increase,
                    // the size is capped at Int.MAX_VALUE - 2, and OutOfMemoryError is thrown if
                    // it is already there.
                    if (newSize <= filled) {
                        if (filled >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iter.hasNext()) {
                    // When there are fewer elements than size reported, the array is trimmed to
                    // the count actually read.
                    return Arrays.copyOf(result, filled)
                }
                i = filled
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Fills a given array [array] or a newly created array with the contents of [collection].
 */
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    // An empty collection returns the caller's array and nulls its first slot, if it has one.
    if (size == 0) {
        if (array.size > 0) array[0] = null
    } else {
        val iter = collection.iterator()
        if (iter.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= array.size) array
                else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                val filled = i + 1
                result[i] = iter.next()
                if (filled >= result.size) {
                    if (!iter.hasNext()) return result
                    var newSize = (filled * 3 + 1) ushr 1
                    if (newSize <= filled) {
                        if (filled >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iter.hasNext()) {
                    // When the caller's array has spare room, a null after the last element marks
                    // the end. For example, 2 elements in a length-5 array set index 2 to null.
                    if (result === array) {
                        array[filled] = null
                        return array
                    }
                    return Arrays.copyOf(result, filled)
                }
                i = filled
            }
        }
        if (array.size > 0) array[0] = null
    }
    return array
}
