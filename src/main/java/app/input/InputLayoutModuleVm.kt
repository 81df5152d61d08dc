/*
 * Snapshot pushed to the view: the text to show and an optional counter limit.
 */
package app.input

data class InputLayoutModuleVm (
    val text: CharSequence? = null,
    val maxSymbols: Int? = null
)
