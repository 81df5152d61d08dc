/*
 * View holder that plays a video either through an ExoPlayer delegate in a PlayerView or through a
 * YouTubePlayer wrapping a WebView. FACTORY inflates the layout and finds the wrapper, web view,
 * player view and fullscreen button. setSource then picks a path by source type. The web helper
 * and player delegate are created once per holder and reused across setSource calls.
 */
package app.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.booking.VideoAsset
import media2.UriMedia
import app.paging.WebChromeClientWrapper
import player.ExoPlayerDelegate
import player.listeners.StateListener
import app.player2.YouTubePlayer
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import ui.context.findAppCompatActivity
import app.ui.list.ItemViewHolder
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class VideoView2(root: View,
                 private val wrapper: ViewGroup,
                 private val webView: WebView,
                 val playerView: PlayerView,
                 val fullscreenButton: ImageView)
    : ItemViewHolder(root) {

    private val webHelper = YouTubePlayer(webView)
    private val playerManager = ExoPlayerDelegate()

    private fun playFile(url: String) {
        val media = UriMedia.create(url, "")
        // Playback starts before the listener is attached, and play is called last.
        playerManager.startPlayback(media, playerView, null)
        playerManager.addPlaybackStateListener(object : StateListener {
            override fun onStateChanged(playWhenReady: Boolean, state: Int) {
                // Only STATE_READY reveals the player, sets its controller timeout to 2000 ms and
                // enables the fullscreen button. Other states change nothing.
                if (Player.STATE_READY == state) {
                    playerView.visibility = View.VISIBLE
                    playerView.controllerShowTimeoutMs = 2000
                    fullscreenButton.setOnClickListener {
                        playerManager.enterFullscreen(context.findAppCompatActivity())
                    }
                }
            }
        })
        playerManager.play()
    }

    private fun playWeb(url: String) {
        // Assumes the holder's context is an AppCompatActivity; any other context makes this cast
        // throw.
        val chromeClientWrapper = WebChromeClientWrapper(context as AppCompatActivity)
        webView.webChromeClient = chromeClientWrapper
        webHelper.loadVideoUrl(url)
    }

    fun setSource(url: String, sourceType: VideoAsset.SourceType?) {
        // Only FILE uses ExoPlayer; a null or any other source type goes to web playback.
        when (sourceType) {
            VideoAsset.SourceType.FILE -> playFile(url)
            else -> playWeb(url)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming pauses playback rather than resuming it, so the video waits for the user to
        // press play.
        playerManager.pause()
    }

    companion object FACTORY : ViewBinder<VideoView2>() {

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(LayoutIds.component_video, parent, false)
        }

        override fun bind(v: View): VideoView2 {
            val wrapper = v.findViewById<View>(ResourceIds.youtube_view_wrapper) as FrameLayout
            val webView = v.findViewById<View>(ResourceIds.youtube_view) as WebView
            val playerView = v.findViewById<View>(ResourceIds.video_view) as PlayerView
            // The fullscreen button is looked up inside the PlayerView's own layout, not in the
            // root view.
            val fullscreenButton = playerView.findViewById<View>(ResourceIds.exo_fullscreen_button) as ImageView
            return VideoView2(v, wrapper, webView, playerView, fullscreenButton)
        }
    }
}
