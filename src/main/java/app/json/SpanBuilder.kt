package app.json

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text piece by piece; each piece carries its own spans.
 */
class SpanBuilder {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence, vararg spans: Any): SpanBuilder {
        val start = builder.length
        builder.append(text)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    fun build(): CharSequence = builder
}
