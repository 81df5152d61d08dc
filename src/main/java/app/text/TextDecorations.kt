package app.text

import android.widget.TextView

/** Wraps an HTML fragment into a whole document for a web view. */
fun String.wrap(): String = "<html><body>$this</body></html>"

/** Makes the links and phone numbers in a post's text clickable. */
object PostTextDecorator {

    fun linkify(textView: TextView, onLinkClick: (String) -> Unit, onPhoneClick: (String) -> Unit) =
        with(app.json.BadgeUtils) { textView.linkifyUrlsAndPhones(onLinkClick, onPhoneClick) }
}
