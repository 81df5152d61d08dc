/*
 * Lets an item expose an editable flag and report whether its value changed.
 */
package app.profile5

interface Validatable {

    var editable: Boolean
    fun isChanged(): Boolean
}
