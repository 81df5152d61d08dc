/*
 * Callback that receives an ExoPlayer playback error as an ExoPlaybackException.
 */
package player.listeners

import com.google.android.exoplayer2.ExoPlaybackException

interface ErrorListener {
    fun onError(error: ExoPlaybackException)
}
