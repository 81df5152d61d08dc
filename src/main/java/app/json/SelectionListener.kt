/*
 * A callback for a changed start–end range, flagging whether the user changed it.
 */
package app.json

fun interface SelectionListener {
    fun onSelectionChanged(start: Long, end: Long, fromUser: Boolean)
}
