/*
 * Pairs a list screen state with an optional error, which error simply returns.
 */
package app.synopsis3

data class ListState(
    val state: State,
    val err: Throwable? = null
) {
    val error: Throwable? get() = err

    enum class State {
        DATA, PROGRESS, PROGRESS_PAGE, ERROR, ERROR_PAGE, EMPTY
    }
}
