/*
 * Holds a spinner's data items, optional placeholder and current selection.
 */
package spinner

class SpinnerState<T>(
    initialItems: List<T>,
    initialSelected: T?,
    initialPlaceHolder: String?
) {

    private val items = ArrayList(initialItems)
    /**
     * This is a read-only view of the list that was copied at construction.
     */
    val visibleItems: List<T> = items
    val placeholder = initialPlaceHolder
    var selected = initialSelected
    fun hasPlaceholder() = placeholder != null

}
