/*
 * Wraps a BasePlayer behind the VideoPlayer interface and forwards the playback calls to it one
 * for one, adding view placement through a single FullscreenController. The companion factory
 * builds the player with PlayerViewFactory, registers the position, error, duration and quality
 * callbacks, and then wraps the player. setFullscreen has no effect until createPlayerView or
 * attachPlayerView has run, because only then does the controller hold a layout.
 */
package player.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.act.player.PlayerData
import app.model3.Marker
import app.model3.VideoInfo
import app.video2.BasePlayer
import app.video2.ExoVideoPlayer
import app.video2.VideoPlayer
import io.reactivex.Observable

class VideoPlayerHost(
    val videoPlayer: BasePlayer,
) : VideoPlayer {

    /**
     * There is one controller per host, so every attach call shares the same stored layout.
     */
    private val touchController = FullscreenController()

    override val view: View get() = videoPlayer.view

    fun createPlayerView(
        activity: Activity,
        smallContainer: ViewGroup,
        fullscreenContainer: ViewGroup,
        onVideoTap: () -> Unit
    ): FullscreenLayout {
        val playerView = videoPlayer.view
        return attachPlayerView(activity, playerView, smallContainer, fullscreenContainer, onVideoTap)
    }

    /**
     * Does nothing unless the wrapped player is an ExoVideoPlayer, and it passes the arguments in
     * a different order than it takes them.
     */
    fun showQualityMenu(activity: Activity, selectedItem: String, onQualitySelected: (Int) -> Unit) {
        (videoPlayer as? ExoVideoPlayer)?.showQualityMenu(activity, onQualitySelected, selectedItem)
    }

    override fun prepare() {
        videoPlayer.prepare()
    }

    override fun pause() {
        videoPlayer.pause()
    }

    override fun seekTo(positionMs: Long,isAccuratePositionMs : Boolean) {
        videoPlayer.seekTo(positionMs,isAccuratePositionMs)
    }

    override fun play() {
        videoPlayer.play()
    }

    override fun observeState(): Observable<VideoPlayer.PlayerState> =
        videoPlayer.observeState()

    fun setFullscreen(isFullscreen: Boolean) {
        touchController.setFullscreen(isFullscreen)
    }

    override fun stop() {
        videoPlayer.stop()
    }

    override fun reset() {
        videoPlayer.reset()
    }

    override fun resume() {
        videoPlayer.resume()
    }

    /**
     * Lets a caller place a view other than the player's own. Whichever of this and
     * createPlayerView runs first fixes the layout, and later calls only set the tap listener on
     * the given view.
     */
    fun attachPlayerView(
        activity: Activity,
        playerView: View,
        smallContainer: ViewGroup,
        fullscreenContainer: ViewGroup,
        onVideoTap: () -> Unit
    ): FullscreenLayout {
        return touchController.createController(
            activity,
            playerView,
            smallContainer,
            fullscreenContainer,
            onVideoTap
        )
    }

    companion object VideoPlayerHostFactory {
        /**
         * onQualities defaults to a no-op, so callers that ignore quality lists can leave it out.
         */
        fun create(
            ctx: Context,
            video: VideoInfo,
            marker: Marker?,
            onCurrentTimeChanged: (Long) -> Unit,
            onPlayerError: (Int) -> Unit,
            onPlayerReady: (PlayerData) -> Unit,
            onQualities: (List<String>) -> Unit = {}
        ): VideoPlayerHost {
            val player = app.act.player.PlayerViewFactory.createForPart(
                ctx = ctx,
                video = video,
                part = marker,
            ).apply {
                addPositionListener(onCurrentTimeChanged)
                addErrorListener(onPlayerError)
                addDurationListener(onPlayerReady)
                addQualityListener(onQualities)
            }
            return VideoPlayerHost(player)
        }

    }

    override fun suspend() {
       videoPlayer.suspend()
    }

    // The calls the act screens make, under their names.

    /** Frees the player (prepare() is the player's release). */
    fun release() = videoPlayer.prepare()

    /** Holds playback, and its progress updates, while the user drags to a new position. */
    fun destroy() = videoPlayer.reset()

    /** Whether the player's view takes touches. */
    fun setEnabled(enabled: Boolean) {
        // view reads videoPlayer.view on each access, so this acts on whatever view the player
        // returns at that moment.
        view.isEnabled = enabled
    }

    /** Calls [listener] once, when the video first plays (its first frame is shown). */
    fun setOnFrameRenderedListener(listener: () -> Unit) {
        // Only the first PLAYING state gets through filter and firstElement, so the listener runs
        // at most once per call; errors are logged with Timber.
        observeState()
            .filter { it == VideoPlayer.PlayerState.PLAYING }
            .firstElement()
            .subscribe({ listener() }, timber.log.Timber::e)
    }
}
