package app.matching

/**
 * The result of one mask step: the next state, the character to put in the text, whether the
 * read character was taken, and the character that goes into the extracted value (null for none).
 */
data class Match(
    val next: Node?,
    val insert: Char?,
    val pass: Boolean,
    val value: Char?
)
