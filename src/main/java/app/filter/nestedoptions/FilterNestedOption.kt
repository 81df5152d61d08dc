/*
 * One nested filter option; its label reports the id, and only expanded is mutable.
 */
package app.filter.nestedoptions

import app.filter2.Labelled

internal data class FilterNestedOption(
    val id: String,
    val text: String,
    var expanded: Boolean,
    val isExpandable: Boolean,
    val nestingLevel: Int,
): Labelled {
    override val label: String get() = id
}
