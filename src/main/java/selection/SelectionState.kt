/*
 * Holds the selectable items and the current selection as copies of the given lists, plus a fixed
 * single-choice flag. update replaces both lists, while setSelectedItems replaces only the
 * selection. Neither checks that the selected items are contained in items.
 */
package selection

/**
 * State для презентера
 */
class SelectionState<Item>(
    private val isSingle: Boolean,
    initialData: List<Item>,
    selectedData: List<Item>
) {

    val items: MutableList<Item> = arrayListOf<Item>().also {
        it.addAll(initialData)
    }

    val selectedItems: MutableList<Item> = arrayListOf<Item>().also {
        it.addAll(selectedData)
    }

    fun isSingle(): Boolean {
        return isSingle
    }

    fun update(items: List<Item>, selectedItems: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        this.setSelectedItems(selectedItems)
    }

    fun setSelectedItems(selectedItems: List<Item>) {
        this.selectedItems.clear()
        this.selectedItems.addAll(selectedItems)
    }
}
