/*
 * Wraps a single TextView as a list view holder and renders text into it, either as plain text or
 * as HTML. The companion acts as the ViewBinder: inflateView builds a styled TextView in code, and
 * bind wraps a view in a holder. bindText hides the view whenever the text is null or blank.
 */
package app.textfield

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.json.BadgeUtils as ViewUtil
import app.res.R
import app.text.html.HtmlImageGetter
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import app.view.dpToPixels
import app.view.visibleOrGone
import java.util.regex.Pattern
import ui.text.TextStyle

class TextViewHolder(val textView: TextView) : ItemViewHolder(textView) {


    fun bindText(text: CharSequence?) {
        if (text == null || text.isBlank())
            textView.setText(text)
        else {
            // matches requires the whole text to fit the pattern; DOTALL lets .* cross line
            // breaks, so "a\n<b>x</b>" counts as HTML.
            if (HTML_PATTERN.matcher(text).matches()) {
                // Inline images are resolved by HtmlImageGetter, and LinkMovementMethod makes the
                // links clickable.
                textView.setText(Html.fromHtml(text.toString(), HtmlImageGetter(textView), null))
                textView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                textView.setText(text)
            }
        }
        textView.visibleOrGone(text != null && !text.isBlank())
    }

    fun applyStylers(vararg stylers: TextStyle) {
        stylers.forEach { it.apply(textView) }
    }

    companion object : ViewBinder<TextViewHolder>() {
        /**
         * Exposes the companion object itself as the factory.
         */
        val FACTORY get() = this

        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            val textView = ViewUtil.createTypefaceTextView(ctx)
            textView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.text_dark_primary))
            textView.textSize = 14f
            // Converts 8 dp to pixels for the current screen density.
            textView.compoundDrawablePadding = 8.dpToPixels()
            return textView
        }

        override fun bind(v: View): TextViewHolder {
            return TextViewHolder(v as TextView)
        }

        // Text containing a tag is rendered as HTML
        private val HTML_PATTERN = Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL)

    }


}
