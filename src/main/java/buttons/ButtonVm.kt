/*
 * Immutable button model: the id passed on click, and its label.
 */
package buttons

data class ButtonVm(
    val id: String,
    val text: String,
)
