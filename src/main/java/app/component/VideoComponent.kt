/*
 * Plays a single video in a player view, taking the media location from the PARAM_VIDEO value that
 * buildParams puts into the component's Query. onViewReady starts playback, or finishes with an
 * error message when there is no media. A state listener replaces the progress bar with the player
 * view and its controls once playback is ready. Lifecycle callbacks forward to the
 * ExoPlayerDelegate, and orientation changes switch the orientation helper's watch mode.
 */
package app.component

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.entity5.EntryObject
import app.entity5.Query
import app.media4.VideoAttachment
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import media2.UriMedia
import orientation.ScreenOrientationHelper
import player.ExoPlayerDelegate
import player.listeners.StateListener

class VideoComponent(obj: EntryObject<*, *>, parent: BaseComponent?)
    : ViewComponent(obj, parent) {
    private val player = ExoPlayerDelegate()
    /**
     * Created with the activity that is current at construction.
     */
    private val orientationHelper = ScreenOrientationHelper(currentActivity);
    /**
     * Layout with a progress bar and a [SimpleExoPlayerView] with id R.id.video
     */
    override fun createView(ctx: Context, parent: ViewGroup?): View =
            LayoutInflater.from(ctx).inflate(LayoutIds.view_video_asset_player, parent, false)

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // Null when buildParams found neither a non-blank file nor a non-blank URL.
        val media = params.getString("PARAM_VIDEO")

        if (media == null) {
            finish()
            showMessage(StringResources.audio_play_error)
        } else {
            playVideo(media)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape and portrait are handled; any other orientation value leaves the helper
        // unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> orientationHelper.enableLandscapeWatch()
            Configuration.ORIENTATION_PORTRAIT -> orientationHelper.enablePortraitWatch()
        }
    }

    override fun onResume() {
        super.onResume()
        player.releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        player.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.onResume()
    }

    private fun playVideo(url: String) {
        // Asserts that the view exists; playVideo is called only from onViewReady.
        val view = view!!
        val media = UriMedia.create(url, "")
        val videoView = view.findViewById<SimpleExoPlayerView>(ResourceIds.video)

        player.startPlayback(media, videoView, null)
        // The listener is added after startPlayback and before play, and runs on every state
        // change. The swap happens only for the ready state and looks up the views again each
        // time.
        player.addPlaybackStateListener(object : StateListener {

            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // 3 is ExoPlayer's ready state
                if (3 == playbackState) {
                    view.findViewById<ProgressBar>(ResourceIds.pg).visibility = View.GONE
                    view.findViewById<SimpleExoPlayerView>(ResourceIds.video).visibility = View.VISIBLE
                    view.findViewById<SimpleExoPlayerView>(ResourceIds.video).useController = true
                }
            }
        })
        player.play()
    }

    companion object {
        /** The component params for [video], as [buildParams] builds them. */
        fun create(video: VideoAttachment): Query = buildParams(video)

        fun buildParams(video: VideoAttachment): Query {
            val params = Query()
            params.setType("VIDEO_ASSET_COMPONENT")
            // The local file wins over the URL: a blank videoFile with a non-blank videoUrl stores
            // the URL, and when both are blank null is stored, which makes onViewReady finish with
            // an error.
            params.putValue("PARAM_VIDEO", listOf(video.videoFile, video.videoUrl)
                    .filter { !it.isBlank() }
                    .firstOrNull())
            return params
        }
    }


}
