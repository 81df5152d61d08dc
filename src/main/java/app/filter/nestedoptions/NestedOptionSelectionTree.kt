/*
 * Holds the option forest and changes it in place. Toggles find a node by id and report whether
 * one was found, so callers refresh only then. selectedIds reads the checked ids back out.
 */
package app.filter.nestedoptions

/**
 * Tree of nested option selections.
 * Toggling a node's check applies to its whole subtree; a parent on the toggled path
 * stays checked while any of its direct children is checked.
 */
internal class NestedOptionSelectionTree(val selections: List<FilterNestedOptionSelection>) {

    val selectedIds: List<String>
        get() = selections.flatMap(::collectSelectedIds)

    fun clearSelections() {
        // Clears check state only; expanded flags stay as they were.
        selections.forEach(::uncheckRecursive)
    }

    /**
     * Because any stops at the first match, only the first node with a given id is toggled.
     */
    fun toggleExpand(id: String): Boolean = selections.any { toggleExpandNode(it, id) }

    fun toggleCheck(id: String): Boolean = selections.any { toggleCheckNode(it, id) }

    private fun collectSelectedIds(selection: FilterNestedOptionSelection): List<String> {
        val collected = selection.nestedOptions.flatMap(::collectSelectedIds)
        // Children come before their parent: a checked P with a checked child C yields C, then P.
        return if (selection.isChecked) collected + selection.option.id else collected
    }

    private fun uncheckRecursive(selection: FilterNestedOptionSelection) {
        selection.isChecked = false
        selection.nestedOptions.forEach(::uncheckRecursive)
    }

    private fun setCheckedRecursive(selection: FilterNestedOptionSelection, checked: Boolean) {
        selection.isChecked = checked
        selection.nestedOptions.forEach { setCheckedRecursive(it, checked) }
    }

    private fun toggleExpandNode(selection: FilterNestedOptionSelection, id: String): Boolean {
        val option = selection.option
        if (option.id == id) {
            option.expanded = !option.expanded
            return true
        }
        return selection.nestedOptions.any { toggleExpandNode(it, id) }
    }

    private fun toggleCheckNode(selection: FilterNestedOptionSelection, id: String): Boolean {
        if (selection.option.id == id) {
            setCheckedRecursive(selection, !selection.isChecked)
            return true
        }
        val childToggled = selection.nestedOptions.any { toggleCheckNode(it, id) }
        if (childToggled) {
            // Only ancestors on the path to the toggled node are recomputed. If P has a checked C1
            // and an unchecked C2, unchecking C1 leaves P unchecked, and checking C2 afterwards
            // checks P again.
            selection.isChecked = selection.nestedOptions.any { it.isChecked }
        }
        return childToggled
    }
}
