/*
 * Callback that receives the current tracks as a list of strings.
 */
package player.listeners

interface TracksListener {
    fun onTracksChanged(tracks: List<String>)
}
