/*
 * Callback that receives whether the player is now playing.
 */
package player.listeners

interface PlayingListener {
    fun onPlayingChanged(isPlaying: Boolean)
}
