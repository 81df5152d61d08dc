/*
 * Callback that receives a position together with the total duration.
 */
package player.listeners

interface PositionListener {
    fun onPositionChanged(position: Long, duration: Long)
}
