/*
 * Inflates the web layout and loads the address stored on the component object, preferring "link"
 * and falling back to "url".
 */
package app.content.screens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import app.res.LayoutIds
import app.res.ResourceIds

class WebPage(obj: EntryObject<*, *>, parent: BaseComponent?):ViewComponent(obj, parent) {
    override fun createView(ctx: Context, parent: ViewGroup?): View {

        val view = LayoutInflater.from(ctx)
            .inflate(LayoutIds.component_web, parent, false)

        // JavaScript runs in loaded pages, while pages from file URLs get no universal access to
        // other origins.
        view.findViewById<WebView>(ResourceIds.web_view).settings.javaScriptEnabled = true
        view.findViewById<WebView>(ResourceIds.web_view).settings.setAllowUniversalAccessFromFileURLs(false)

        val url = componentObject.getStringOrNull("link") ?: componentObject.getString("url")

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        view.findViewById<WebView>(ResourceIds.web_view).webViewClient = WebViewClient()
        view.findViewById<WebView>(ResourceIds.web_view).loadUrl(url)

        return view
    }

    companion object WebPageFactory {
    }

}
