/*
 * Optional settings for an input field: starting text and character limit.
 */
package app.input

data class InputLayoutConfig (
    val initialText: CharSequence? = null,
    val maxLength: Int? = null
)
