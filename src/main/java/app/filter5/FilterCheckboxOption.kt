/*
 * Describes one checkbox filter choice; its label returns the id, not the text.
 */
package app.filter5

import app.filter2.Labelled

data class FilterCheckboxOption(val id: String, val text: String): Labelled {
    override val label: String
        get() = id

}
