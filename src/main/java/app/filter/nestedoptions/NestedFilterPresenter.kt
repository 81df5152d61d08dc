/*
 * Presents a nested filter whose clicks change a NestedOptionSelectionTree in place. A toggle that
 * finds its id hands a fresh deep copy of the tree to the list manager, which flattens and diffs
 * it. The refresh in init fills the list once at construction, so rows exist before any click.
 */
package app.filter.nestedoptions

import app.filter2.FilterPresenter
import app.filter2.FilterViewMode

internal class NestedFilterPresenter(
    override val viewMode: FilterViewMode,
    override val title: String?,
    selections: List<FilterNestedOptionSelection>,
): FilterPresenter {

    private val tree: NestedOptionSelectionTree = NestedOptionSelectionTree(selections)

    override val adapter: NestedOptionListManager = NestedOptionListManager.create()

    init {
        refreshItems()
    }

    val selectionTree: NestedOptionSelectionTree
        get() = tree

    fun onExpandClicked(item: NestedOptionItem) {
        val optionId = item.model.option.id
        if (tree.toggleExpand(optionId)) {
            refreshItems()
        }
    }

    fun onCheckClicked(item: NestedOptionItem) {
        val optionId = item.model.option.id
        if (tree.toggleCheck(optionId)) {
            refreshItems()
        }
    }

    override fun reset() {
        tree.clearSelections()
        refreshItems()
    }

    private fun refreshItems() {
        adapter.setSelections(tree.selections.map { copySelection(it) })
    }

    /**
     * Deep copies the tree so list items never share mutable options with it. If they shared
     * objects, a tree change would alter the old items too, and the diff would find nothing to
     * update.
     */
    private fun copySelection(selection: FilterNestedOptionSelection): FilterNestedOptionSelection = selection.copy(
        option = selection.option.copy(),
        nestedOptions = selection.nestedOptions.map(::copySelection)
    )
}
