/*
 * Pairs an option with its checked state, which can change while the screen is open.
 */
package app.filter2

data class FilterOptionSelection<Model : Labelled>(
    val option: Model,
    var isChecked: Boolean
)
