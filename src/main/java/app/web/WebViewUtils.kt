package app.web

import android.webkit.WebView
import app.ui.extensions.UiUtils

/** Helpers for the web views that play embedded videos. */
object WebViewUtils {

    /** Old web views do not start the embedded player by themselves: a tap on it starts it. */
    fun onUrlLoading(webView: WebView) = UiUtils.simulateTap(webView)
}
