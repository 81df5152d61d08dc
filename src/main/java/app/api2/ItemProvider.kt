/*
 * Gives an id and a label for each list position.
 */
package app.api2

interface ItemProvider {
    fun getIdAt(position: Int): Int
    fun getLabelAt(position: Int): String
}
