/*
 * Callback that receives playWhenReady together with an integer player state.
 */
package player.listeners

interface StateListener {
    fun onStateChanged(playWhenReady: Boolean, state: Int)
}
