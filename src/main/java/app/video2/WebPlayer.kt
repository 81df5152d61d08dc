/*
 * Runs a player page inside a WebView and talks to it both ways. Kotlin sends commands as
 * javascript: URLs through evaluateJs. The page calls back into the @JavascriptInterface methods,
 * which are exposed as "controller". Commands issued before onPlayerReady are queued in
 * pendingScripts and flushed by a duration listener once the page reports ready. State callbacks
 * also start and stop a 100 ms page timer that drives onCurrentTimeChanged. Subclasses supply the
 * HTML and the concrete commands.
 */
package app.video2

import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.act.player.VideoQuality
import app.act.player.PlayerData
import app.video2.VideoPlayer.PlayerState
import logging.Logger
import app.web.WebViewUtils

abstract class WebPlayer(
    protected val webView: WebView,
    videoUrl: String,
    positionsSeconds: Long?,
    lengthSeconds: Long?
) : BasePlayer(positionsSeconds, lengthSeconds) {

    companion object {
        private fun stateFromCode(stateCode: Int): VideoPlayer.PlayerState? {
            // Returns null when no state has that code, for example 4.
            return VideoPlayer.PlayerState.values().find {
                it.stateCode == stateCode
            }
        }
    }

    /**
     * Read and written only while holding the pendingScripts lock, so a script is either queued or
     * run, never lost.
     */
    private var ready = false
    /**
     * A BehaviorSubject replays the latest state to each new subscriber.
     */
    private val stateSubject = io.reactivex.subjects.BehaviorSubject.create<PlayerState>()
    private val pendingScripts = mutableListOf<String>()

    override fun observeState(): io.reactivex.Observable<PlayerState> = stateSubject.hide()

    init {
        webView.settings.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mediaPlaybackRequiresUserGesture = false
            }
        }
        // Every navigation inside the WebView is cancelled and turned into play().
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    WebViewUtils.onUrlLoading(webView)
                }
                play()
                return true
            }
        }
        // The page calls the annotated methods below through the name "controller".
        webView.addJavascriptInterface(this, "controller")
        webView.loadData(buildHtml(videoUrl), "text/html", "UTF-8")
        // Scripts queued before the player became ready are run once it is.
        durationListeners.add {
            // Added in init before anything else, this listener runs ahead of later ones on each
            // duration callback. After the first flush the queue is empty.
            pendingScripts.forEach { evaluateJs(it) }
            pendingScripts.clear()
        }
    }

    override fun resume() {
        // Clears any running watcher first so that repeated calls do not stack intervals.
        suspend()
        evaluateJs("playerWatcher = setInterval(checkCurrentTime, 100);")
    }

    @JavascriptInterface
    fun log(s: String?) {
        Logger.log(s)
    }

    @JavascriptInterface
    fun onPlayerReady(d: Double) {
        var duration = d
        // A configured clip length replaces the page's duration. For example, d = 12.5 with
        // lengthSeconds = 10 reports 10,000 ms.
        if (lengthSeconds != null) {
            duration = lengthSeconds.toDouble()
        }
        val data = PlayerData((duration * 1000).toLong())
        // Setting ready under the lock means the flush that follows posts scripts instead of
        // queueing them again.
        synchronized(pendingScripts) {
            ready = true
        }
        durationListeners.forEach {
            it(data)
        }
        Logger.log("Youtube player is ready, video duration == $duration")
    }

    @JavascriptInterface
    fun onPlayerError(code: Int) {
        errorListeners.forEach { it(code) }
    }

    @JavascriptInterface
    fun onCurrentTimeChanged(seconds: Double) {
        // The position is relative to the clip start. 35.5 s with positionSeconds = 30 gives 5,500
        // ms.
        val position = ((seconds - (positionSeconds?.toDouble() ?: 0.0)) * 1000L).toLong()
        positionListeners.forEach {
            it(position)
        }
    }

    @JavascriptInterface
    fun onStateChanged(stateCode: Int) {
        val state = stateFromCode(stateCode)!!
        stateSubject.onNext(state)
        when (state) {
            // The time watcher runs only while playing.
            PlayerState.NOT_STARTED, PlayerState.ENDED, PlayerState.PAUSED, PlayerState.BUFFERING, PlayerState.CUED -> suspend()
            PlayerState.PLAYING -> resume()
            else -> {
            }//nothing
        }
        Logger.log("Youtube player's state is changed. State is $state")
    }

    @JavascriptInterface
    fun onVideoQualities(qualities: Array<String>) {
        // Empty arrays are ignored. Options follow VideoQuality's declaration order, and values
        // that VideoQuality does not know are dropped.
        if (qualities.isNotEmpty()) {
            val options = VideoQuality.values().filter {
                qualities.contains(it.qualityValue)
            }.map {
                it.qualityName
            }
            qualityListeners.forEach { it(options) }
        }
    }

    override fun suspend() {
        evaluateJs("clearInterval(playerWatcher);")
    }

    fun evaluateJs(js: String) {
        synchronized(pendingScripts) {
            // Before ready, the script is stored and run later by the duration listener in init.
            if (!ready) {
                pendingScripts.add(js)
                return
            }
        }
        // Posted because WebView must be used on its UI thread, while JavaScript-interface
        // callbacks arrive on another thread.
        webView.post {
            webView.loadUrl("javascript:$js")
        }
    }

    /**
     * Returns player's initial html code for [videoUrl].
     *
     * @return
     * A [String] with player's html code.
     */
    protected abstract fun buildHtml(videoUrl: String): String
}
