package app.filter2

/**
 * The options of a filter section and which of them are checked. Options are found by their
 * label ("id:type").
 */
class Interactor<T : Labelled>(selections: List<FilterOptionSelection<T>>) {

    private val initial = selections.map { it.copy() }

    /** The options with their current checked state, in their original order. */
    val options: MutableList<FilterOptionSelection<T>> = selections.map { it.copy() }.toMutableList()

    val items: List<FilterOptionSelection<T>> get() = options

    /** Labels of the checked options. */
    val checkedIds: List<String> get() = options.filter { it.isChecked }.map { it.option.label }

    fun currentSelections(): List<FilterOptionSelection<T>> = options

    /** Unchecks every option. */
    fun reset() {
        options.forEach { it.isChecked = false }
    }

    /** Flips the option with this label; false when there is none. */
    fun toggle(label: String): Boolean {
        val selection = options.firstOrNull { it.option.label == label } ?: return false
        selection.isChecked = !selection.isChecked
        return true
    }

    fun updateSelection(label: String): Boolean = toggle(label)
}
