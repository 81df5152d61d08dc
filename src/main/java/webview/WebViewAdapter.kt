/*
 * Adapter that applies caller-supplied WebView settings each time its holder is bound and passes
 * HTML on to the current holder, if there is one.
 */
package webview

import android.webkit.WebView
import app.ui.list.BaseItemAdapter

class WebViewAdapter(
  private val settingsSetter: WebView.() -> Unit = {}
) : BaseItemAdapter<WebViewHolder>(binder = WebViewHolder) {

  override fun onViewBound(v: WebViewHolder) {
    super.onViewBound(v)
    v.applySettings(settingsSetter)
  }

  fun setHtml(html: String) {
    holder?.loadHtml(html)
  }
}
