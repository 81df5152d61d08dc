/*
 * Fills a YouTube page template from assets with the video id and start and end seconds, and maps
 * playback commands to calls on the page's player object through evaluateJs.
 */
package app.video2

import android.view.View
import android.webkit.WebView
import app.util.AppUtils
import app.youtube.YoutubeUtils
import java.util.concurrent.TimeUnit

/**
 * [WebPlayer] for playing youtube videos.
 *
 * YoutubePlayer allows setting video start and end timemarks.
 */
class YoutubePlayer(
    webView: WebView,
    videoUrl: String,
    positionsSeconds: Long?,
    lengthSeconds: Long?
) : WebPlayer(webView, videoUrl, positionsSeconds, lengthSeconds) {

    companion object {}

    override fun prepare() {
    }

    override fun pause() {
        evaluateJs("player.pauseVideo();")
    }

    override fun seekTo(positionMillis: Long, allowSeekAhead: Boolean) {
        // Seeks are relative to the clip start. 5,000 ms with positionSeconds = 30 becomes 35,000
        // ms, which is sent as seekTo(35, ...) after truncation to whole seconds.
        val time = positionMillis + (positionSeconds?.times(1000) ?: 0L)
        evaluateJs("player.seekTo(${TimeUnit.MILLISECONDS.toSeconds(time)}, $allowSeekAhead);")
    }

    override fun play() {
        evaluateJs("player.playVideo();")
    }

    override fun stop() {
        play()
    }

    override fun reset() {
        pause()
    }

    override val view: View
        get() = webView

    override fun buildHtml(videoUrl: String): String {
        val context = webView.context
        var html = AppUtils.readAssetFile(context, templateName)
        val start = positionSeconds ?: 0L
        // With no length, END equals START.
        val end = (lengthSeconds ?: 0L) + start
        // Throws if no video id can be extracted from the URL.
        html = html.replace("\${VIDEO_URL}", YoutubeUtils.getYoutubeVideoId(videoUrl)!!)
            .replace("\${START}", "$start")
            .replace("\${END}", "$end")
        return html
    }

    /**
     * Open so that a subclass can supply a different asset template.
     */
    protected open val templateName: String
        get() = "act_screen_youtube_initial_code.html"
}
