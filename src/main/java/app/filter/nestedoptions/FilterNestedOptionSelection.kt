/*
 * Pairs an option with its mutable check state and its child selections.
 */
package app.filter.nestedoptions

internal data class FilterNestedOptionSelection(
    val option: FilterNestedOption,
    var isChecked: Boolean,
    val nestedOptions: List<FilterNestedOptionSelection>,
)
