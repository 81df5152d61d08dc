/*
 * Drives a video player inside a WebView. It loads an HTML asset with the video id filled in, and
 * it sends commands to that page as javascript run on the WebView's thread. The page calls back
 * through this object, which is exposed as "controller". Each event is passed to its listener
 * list. State events also start or stop a 100 ms javascript timer, and that timer reports the
 * current time through onCurrentTimeChanged.
 */
package app.player2

import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.player.PlayerData
import app.util.AppUtils
import logging.Logger
import app.video.VideoUrlParser
import java.net.URLEncoder

/**
 * <b>YouTubePlayer</b> - it's class for working with youtube player
 *
 * For playing video we use html page with javascript api.
 */
class YouTubePlayer( private val webView: WebView ) {

    /**
     * Time listeners get milliseconds, ready listeners get the duration in milliseconds, and state
     * listeners get raw integer codes.
     */
    private val timeListeners = mutableListOf<(Long) -> Unit>()
    private val readyListeners = mutableListOf<(PlayerData) -> Unit>()
    private val stateListeners = mutableListOf<(Int) -> Unit>()



    init {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON

        // Every navigation the page attempts is cancelled by returning true, and a play command is
        // sent instead.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                play()
                return true
            }
        }
        // Page javascript can call only the methods marked @JavascriptInterface, using this name.
        webView.addJavascriptInterface(this, PLAYER_CONTROLLER)
    }


    /**
     * Load template html page for player with the given video id.
     */
    fun loadVideoId( videoId: String ) {
        val html = buildPageHtml( videoId )
        webView.loadData( html, "text/html", "UTF-8" )
    }


    fun loadVideoUrl( videoUrl: String ) {
        val videoId = VideoUrlParser.extractVideoId( videoUrl )
        // If no id can be extracted from the URL, nothing is loaded.
        if( videoId != null ) loadVideoId( videoId )

    }

    fun play() {
        postScript( "player.playVideo();" )
    }


    @JavascriptInterface
    fun log( message: String? ) {
        /* Log messages from javascript */
        Logger.log( message )
    }


    @JavascriptInterface
    fun onCurrentTimeChanged( timeSeconds: Double ) {
        /* Player current time updated event */

        val millis = ( timeSeconds * 1000L ).toLong()
        // Truncates to whole milliseconds; for example, 12.3456 s gives 12345 ms.
        for( listener in timeListeners ) listener.invoke( millis )
    }

    @JavascriptInterface
    fun onPlayerError( errorCode: Int ) {

        // Error codes reach the state listeners as plain ints, just as state codes do.
        for( listener in stateListeners ) listener.invoke( errorCode )
    }

    @JavascriptInterface
    fun onPlayerReady( duration: Double ) {
         /* Player ready event*/
        val playerData = PlayerData( duration = (duration * 1000L).toLong() )
        // Listeners run before the log line, on the thread that makes the javascript call.
        for( listener in readyListeners ) listener.invoke( playerData )
        Logger.log( "Youtube player is ready, video duration == $duration")


    }

    @JavascriptInterface
    fun onStateChanged( state: Int ) {


        // Listeners get the raw code before it is mapped, so codes unknown to PlayerState still
        // reach them.
        for( listener in stateListeners ) listener.invoke( state )
        val playerState = PlayerState.fromCode( state )
        // Only PLAYING starts the watcher, and every other known state stops it. An unknown code
        // maps to null and leaves the watcher as it was.
        when( playerState ) {
            PlayerState.NOT_STARTED -> { stopWatcher() }
            PlayerState.ENDED       -> { stopWatcher() }
            PlayerState.PLAYING     -> { startWatcher() }
            PlayerState.PAUSED      -> { stopWatcher() }
            PlayerState.BUFFERING   -> { stopWatcher() }
            PlayerState.CUED        -> { stopWatcher() }
            else -> {}

        }
        Logger.log("Youtube player's state is changed. State is $playerState")
    }

    fun startWatcher() {
        /* Restarts the javascript interval that reports the current time every 100 ms */
        stopWatcher()
        // Clearing first keeps a single interval alive; otherwise the old handle would be
        // overwritten while that interval kept firing.
        postScript( "playerWatcher = setInterval(checkCurrentTime, 100);" )
    }

    fun stopWatcher() { postScript( "clearInterval(playerWatcher);" ) }



    
    /**
     * Posting moves the script onto the WebView's UI thread, because javascript-interface
     * callbacks arrive on a background thread.
     */
    private fun postScript ( js: String ) { webView.post { evaluateScript( js ) } }

    /**
     * A javascript: URL runs the script in the loaded page and does not navigate away.
     */
    private fun evaluateScript( js: String ) = webView.loadUrl( "javascript:$js" )


    
    private fun buildPageHtml( videoId: String ): String {
        val html = AppUtils.readAssetFile( webView.context, "youtube_player.html" )
        // Only the exact, case-sensitive placeholder is replaced, and the id is URL-encoded first.
        return html.replace( "\${VIDEO_ID}", URLEncoder.encode( videoId, "UTF-8" ), ignoreCase = false )
    }



    companion object {

        /* Name under which this object is exposed to javascript */
        private const val PLAYER_CONTROLLER = "controller"


    }
}
