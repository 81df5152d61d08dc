/*
 * Internal contract for a unit of work that is started through execute.
 */
package app.tasks

internal interface Task {
    fun execute()
}
