/*
 * Shows a fixed HTML string inside a WebView with 8dp horizontal margins. createView builds the
 * WebView, runs the caller's settings hook and makes the WebView the root. onBindView escapes the
 * HTML and passes it to HtmlContentHelper.
 */
package richtext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.component.HtmlContentHelper
import app.component.ViewComponent
import app.place.BaseSection
import app.view.ViewVisibility

class WebViewPart(
    parentComponent: ViewComponent,
    private val html: String,
    private val webViewSettings: (WebView) -> Unit = {}
) : BaseSection(parentComponent) {

    private lateinit var webView: WebView

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        webView = WebView(ctx).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(ViewVisibility.dpToPx(8), 0, ViewVisibility.dpToPx(8), 0)
            }
            isNestedScrollingEnabled = false
        }
        // The hook runs after the default layout params and the nested scrolling flag are set, so
        // a caller can override them.
        webViewSettings(webView)
        root = webView
        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        // Every "#" is percent-encoded as in a URL, so "a#b" becomes "a%23b".
        val escapedHtml = html.replace(Regex("#"), "%23")
        HtmlContentHelper.loadHtml(escapedHtml, webView)
    }

}
