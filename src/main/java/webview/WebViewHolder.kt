/*
 * Builds a plain WebView as a list item and loads HTML into it. The whole item is hidden when the
 * HTML is empty. The Factory companion creates the view and wraps it in a holder, and bind casts
 * the view, so it expects the WebView that inflateView made.
 */
package webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.component.HtmlContentHelper
import app.text.wrap
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder

class WebViewHolder(root: View, private val webView: WebView) : ItemViewHolder(root) {
  fun loadHtml(data: String) {
    HtmlContentHelper.loadHtml(html = data.wrap(), webView)
    // Hide the view when there is no content
    itemView.visibility = if (data.isNotEmpty()) { View.VISIBLE } else { View.GONE }
  }

  fun applySettings(settingsSetter: (WebView)->Unit) {
    settingsSetter(webView)
  }

  companion object Factory : ViewBinder<WebViewHolder>() {
    override fun inflateView(ctx: Context, parent: ViewGroup?): View {
      return WebView(ctx).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isNestedScrollingEnabled = true
      }
    }

    override fun bind(v: View): WebViewHolder = WebViewHolder(v, v as WebView)
  }
}
