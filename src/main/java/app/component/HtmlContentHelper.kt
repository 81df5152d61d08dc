/*
 * Prepares HTML for a WebView: buildHtml inserts a fragment into an asset template, and loadHtml
 * renders the result or hides the view.
 */
package app.component

import android.content.Context
import android.view.View
import android.webkit.WebView
import app.res.R
import app.util.AppUtils

object HtmlContentHelper {
    fun buildHtml(
        context: Context,
        htmlContent: String,
        assetTemplatePath: String,
    ): String {
        // Only an exact lowercase <html> prefix counts as a full page, so leading whitespace or a
        // doctype sends the text through the template.
        return if (htmlContent.startsWith("<html>")) {
            htmlContent
        } else {
            val html = AppUtils.readAssetFile(context, assetTemplatePath)
            val bindImageDescription = context.getString(R.string.component_news_broken_image_description)
            val id = "#{BROKEN_IMAGE_DESCRIPTION}"
            val newsHtml = html.replace(id, bindImageDescription)
            val id1 = "#{PAGE_CONTENT}"
            val newsHtml2 = newsHtml.replace(id1, htmlContent)
            newsHtml2
        }
    }

    fun loadHtml(
        html: String,
        webView: WebView,
    ) {
        // Blank input hides the WebView instead of loading it; otherwise a style rule is prefixed
        // so that images scale down to the view width.
        if (!html.isBlank()) {
            webView.settings.javaScriptEnabled = true
            webView.loadDataWithBaseURL(
                null,
                "<style>img{display: inline; height: auto; max-width: 100%;}</style>$html",
                "text/html; charset=utf-8",
                "UTF-8",
                null,
            )
        } else {
            webView.visibility = View.GONE
        }
    }
}
