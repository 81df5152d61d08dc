/*
 * A base section that renders text, as HTML with clickable links when the text contains tags, and
 * with an optional leading icon. Subclasses override getText to supply the string and loadDrawable
 * to supply an icon request. createView builds a typeface text view styled by the given TextStyle,
 * or by DarkTextStyle when none is given. onBindView then calls render. render depends on the
 * textView set by createView, so createView must run first.
 */
package richtext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.component.ViewComponent
import app.json.BadgeUtils
import app.place.BaseSection
import app.view.ViewVisibility
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.regex.Pattern
import ui.text.DarkTextStyle
import ui.text.TextStyle

open class TextPart(
    parentComponent: ViewComponent,
    private val textPartStyler: TextStyle? = null
) : BaseSection(parentComponent) {

    protected lateinit var textView: TextView

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        textView = BadgeUtils.createTypefaceTextView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            applyStyle(this)
        }
        root = textView
        return textView
    }

    override fun hasContent(): Boolean {
        val text = getText()
        // Null, empty and whitespace-only text all count as no content.
        return !(text == null || text.isBlank())
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        render()
    }

    protected open fun getText(): String? {
        return null
    }

    protected open fun applyStyle(tv: TextView) {
        (textPartStyler ?: DarkTextStyle()).apply(tv)
    }

    open fun loadDrawable(ctx: Context): RequestBuilder<Drawable>? {
        return null
    }

    fun render() {
        val text = getText() ?: ""
        // The text must contain at least one tag to match. "a <b>x</b>" matches and "a < b" does
        // not. With DOTALL, text split across several lines still matches.
        if (htmlPattern.matcher(text).matches()) {
            textView.text = Html.fromHtml(text)
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView.text = text
        }

        val ctx = textView.context
        val request = loadDrawable(ctx)
        if (request != null) {
            // Once Glide delivers the icon, it is set at the left with its intrinsic bounds.
            // onLoadCleared leaves the icon that is already set.
            request.into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
        }

        // Blank text hides the root, even after the section has been bound.
        ViewVisibility.setVisible(root, !text.isBlank())
    }

    companion object {
        private val htmlPattern = Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL)
    }
}
