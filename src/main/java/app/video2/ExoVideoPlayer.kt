/*
 * Plays media through an ExoPlayerDelegate and adapts it to VideoPlayer. createFor picks a source
 * list for Vimeo and a single URI for other providers. Construction builds the delegate, starts
 * playback straight away over the clip range, and wires four delegate listeners. Those listeners
 * fan events out to BasePlayer's listener lists and push resolved states into stateSubject. pause
 * and play also push PAUSED or PLAYING themselves before calling the delegate, so observers can
 * see a state before the delegate reports it.
 */
package app.video2

import android.app.Activity
import android.view.View
import app.act.player.PlayerData
import app.video2.VideoPlayer.PlayerState
import app.model3.VideoInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import media2.UriMedia
import media2.VideoRequest
import media2.VideoSourceList
import player.ExoPlayerDelegate
import player.QualitySelectionMenu
import player.listeners.ErrorListener
import player.listeners.PositionListener
import player.listeners.StateListener
import player.listeners.TracksListener

/**
 * Exoplayer in the video player realisation.
 */
class ExoVideoPlayer(
    exoPlayerView: PlayerView,
    videoRequest: VideoRequest,
    positionSeconds: Long?,
    lengthSeconds: Long?,
) : BasePlayer(positionSeconds, lengthSeconds) {

    companion object {
        /**
         * Maps ExoPlayer's playback-state constants one to one; any other code becomes UNDEFINED.
         */
        private fun stateFromCode(stateCode: Int): PlayerState {
            return when (stateCode) {
                Player.STATE_IDLE -> PlayerState.IDLE
                Player.STATE_BUFFERING -> PlayerState.BUFFERING
                Player.STATE_READY -> PlayerState.READY
                Player.STATE_ENDED -> PlayerState.ENDED
                else -> PlayerState.UNDEFINED
            }
        }

        /**
         * ExoPlayer reports READY both while playing and while paused, so playWhenReady decides.
         * For example, READY with true gives PLAYING, READY with false gives PAUSED, and BUFFERING
         * passes through unchanged.
         */
        private fun resolveState(playWhenReady: Boolean, playbackState: Int): PlayerState {
            val state = stateFromCode(playbackState)
            if (state == PlayerState.READY) {
                return if (playWhenReady) {
                    PlayerState.PLAYING
                } else {
                    PlayerState.PAUSED
                }
            }
            return state
        }

        /**
         * Creates the player instance for [video].
         *
         * @see [BasePlayer]
         */
        fun createFor(
            exoPlayerView: PlayerView,
            video: VideoInfo,
            positionsSeconds: Long?,
            lengthSeconds: Long?
        ): ExoVideoPlayer {
            // A null sources list is treated as empty.
            val mediaSource = if (video.provider == VideoInfo.Provider.VIDEO_VIMEO) {
                VideoSourceList.create(video.sources.orEmpty(), "")
            } else {
                UriMedia.create(video.url, "")
            }
            return ExoVideoPlayer(exoPlayerView, mediaSource, positionsSeconds, lengthSeconds)
        }
    }

    /**
     * Runs while the object is being constructed, so playback starts as soon as the player exists.
     * It reads positionSeconds and lengthSeconds, which BasePlayer has already set.
     */
    private val player = createPlayer(videoRequest, exoPlayerView)
    /**
     * A PublishSubject does not replay anything, so a subscriber sees only the states emitted
     * after it subscribes.
     */
    private val stateSubject = io.reactivex.subjects.PublishSubject.create<PlayerState>()

    override fun prepare() {
        player.releasePlayer()
    }

    override fun pause() {
        stateSubject.onNext(PlayerState.PAUSED)
        player.pause()
    }

    override fun seekTo(positionMillis: Long, allowSeekAhead: Boolean) {
        // The position goes to the delegate as given, with no start offset added.
        player.seekTo(positionMillis)
    }

    override fun play() {
        stateSubject.onNext(PlayerState.PLAYING)
        player.play()
    }

    /**
     * hide() keeps callers from casting the stream back to the subject and emitting into it.
     */
    override fun observeState(): io.reactivex.Observable<PlayerState> = stateSubject.hide()

    override fun stop() {
        player.onResume()
    }

    override fun reset() {
        player.onPause()
    }

    override fun resume() {
        player.play()
    }

    override val view: View
        get() = player.playerView

    override fun suspend() {
        player.pause()
    }

    /**
     * Shows quality selection menu.
     */
    fun showQualityMenu(
        activity: Activity,
        qualitySelectionListener: QualitySelectionMenu.QualitySelectionListener,
        selectedItem: String
    ) {
        player.showQualitySelection(activity, qualitySelectionListener, selectedItem)
    }

    /**
     * Converts [positionSeconds] and [lengthSeconds] to a range in microseconds.
     */
    private fun toTimeRange(positionSeconds: Long?, lengthSeconds: Long?): Pair<Long, Long>? {
        // Returns no range unless both values are present.
        if (positionSeconds == null || lengthSeconds == null) {
            return null
        }
        // The end is computed in seconds before scaling. Position 30 and length 10 give end 40, so
        // the range is 30,000,000 to 40,000,000 microseconds.
        val end = positionSeconds + lengthSeconds
        val start = positionSeconds * 1000 * 1000
        return start to end * 1000 * 1000
    }

    /**
     * Creates a new [ExoPlayerDelegate] instance backed with the given [videoRequest] and given
     * [playerView] as a view.
     */
    private fun createPlayer(videoRequest: VideoRequest, playerView: PlayerView): ExoPlayerDelegate {
        val player = ExoPlayerDelegate().apply {
            startPlayback(videoRequest, playerView, toTimeRange(positionSeconds, lengthSeconds))
        }
        // Each state change reports the current duration to duration listeners, emits the resolved
        // state, and then refreshes the quality options.
        player.addPlaybackStateListener(object : StateListener {
            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
                val playerData = PlayerData(player.duration)
                durationListeners.forEach { it(playerData) }
                val state = resolveState(playWhenReady, playbackState)
                stateSubject.onNext(state)
                player.updateQualityOptions()
            }
        })
        player.addErrorListener(object : ErrorListener {
            override fun onError(error: ExoPlaybackException) {
                // Only the exception's type code is passed on.
                errorListeners.forEach { it(error.type) }
            }
        })
        player.addProgressListener(object : PositionListener {
            // The buffered position is dropped; listeners get the playback position only.
            override fun onPositionChanged(position: Long, bufferedPosition: Long) {
                positionListeners.forEach { it(position) }
            }
        })
        player.addQualityListener(object : TracksListener {
            override fun onTracksChanged(qualities: List<String>) {
                qualityListeners.forEach { it(qualities) }
            }
        })
        return player
    }
}
