/*
 * Shows a video inside a web view: the page is an HTML template read from the app's assets, with
 * the video URL put in place of its ${EMBED} marker. The player's view is the web view itself.
 */
package app.video2

import android.view.View
import android.webkit.WebView
import app.util.AppUtils

class EmbedPlayer(
    webView: WebView,
    videoUrl: String
) : WebPlayer(webView, videoUrl, null, null) {

    companion object {}

    override fun prepare() {
    }

    override fun pause() {
    }

    override val view: View
        get() = webView

    override fun seekTo(positionMillis: Long, allowSeekAhead: Boolean) {
    }

    override fun play() {
    }

    override fun stop() {
    }

    override fun reset() {
    }

    override fun buildHtml(videoUrl: String): String {
        val context = webView.context
        return AppUtils.readAssetFile(context, templateName)
            .replace("\${EMBED}", videoUrl)
    }

    /**
     * A subclass can name a different asset template; buildHtml reads whichever file this returns.
     */
    protected open val templateName: String
        get() = "webview_player_embed.html"
}
