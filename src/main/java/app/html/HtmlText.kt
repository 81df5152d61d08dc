package app.html

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Shows HTML markup as styled text with tappable links; null shows nothing.
 */
fun TextView.setHtmlText(html: String?) {
    text = when {
        html == null -> null
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        else -> @Suppress("DEPRECATION") Html.fromHtml(html)
    }
    movementMethod = LinkMovementMethod.getInstance()
}
