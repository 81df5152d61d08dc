/*
 * Two states a load can be in: still loading, or ready.
 */
package app.meeting3

enum class LoadState {
    LOADING, READY
}
