package app.view

import android.view.View
import android.view.ViewGroup

/**
 * Returns the child at an index and throws IndexOutOfBoundsException when getChildAt gives null.
 */
fun ViewGroup.getChildAtOrThrow(index: Int): View {
    return getChildAt(index)
        ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")
}
