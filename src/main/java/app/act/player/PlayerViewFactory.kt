/*
 * Chooses a player for a video: both YouTube provider kinds get a WebView-backed YoutubePlayer
 * given the video URL, and every other provider gets an ExoVideoPlayer built on a PlayerView.
 */
package app.act.player

import android.content.Context
import android.webkit.WebView
import app.model3.Marker
import app.model3.VideoInfo
import app.video2.BasePlayer
import app.video2.ExoVideoPlayer
import app.video2.YoutubePlayer
import com.google.android.exoplayer2.ui.PlayerView

object PlayerViewFactory {
    fun create(ctx: Context, video: VideoInfo, positionSeconds: Long?, length: Long?): BasePlayer {
        return if (video.provider === VideoInfo.Provider.VIDEO_YOUTUBE || video.provider === VideoInfo.Provider.STREAM_YOUTUBE) {
            YoutubePlayer(WebView(ctx), video.url, positionSeconds, length)
        } else {
            ExoVideoPlayer.createFor(PlayerView(ctx).apply {
                // Hides PlayerView's built-in playback controls.
                useController = false
            }, video, positionSeconds, length)
        }
    }

    /**
     * A null part passes null for both position and length into create.
     */
    fun createForPart(ctx: Context, video: VideoInfo, part: Marker?): BasePlayer = create(ctx, video, part?.position, part?.length)
}
