/*
 * Contract for a player that exposes its View, playback commands and a stream of PlayerState
 * values.
 */
package app.video2

import android.view.View

interface VideoPlayer {
    val view: View

    fun prepare()

    fun pause()

    fun seekTo(positionMillis: Long, allowSeekAhead: Boolean)

    fun play()

    fun stop()

    fun reset()

    fun resume()

    fun suspend()

    fun observeState(): io.reactivex.Observable<PlayerState>

    /**
     * WebPlayer looks states up by stateCode; no entry uses code 4.
     */
    enum class PlayerState(val stateCode: Int) {
        NOT_STARTED(-1),
        ENDED(0),
        PLAYING(1),
        PAUSED(2), BUFFERING(3),
        CUED(5), IDLE(6), READY(7),
        UNDEFINED(8);
    }
}
