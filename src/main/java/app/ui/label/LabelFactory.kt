/*
 * Builds labeled text views in code. Each one is a vertical LinearLayout holding a 12sp title in
 * the secondary text colour above a value view, and by default the value view is a 16sp TextView
 * in the primary colour. Text views come from BadgeUtils.createTypefaceTextView before their size
 * and colour are set.
 */
package app.ui.label

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.json.BadgeUtils
import app.res.ColorIds
import app.ui.extensions.addViewsArray
import form.field.MutableFormField

object LabelFactory {

    fun buildTitleWithMarker(model: MutableFormField): CharSequence = with(model) {
        // A null title gives just " *".
        val ssb = SpannableStringBuilder().append(title ?: "").append(" ")

        val styleSpan = ForegroundColorSpan(Color.RED)
        val start = ssb.length
        ssb.append("*")
        val end = ssb.length
        // For the title "Name" the text is "Name *" and the span covers index 5 to 6; with
        // INCLUSIVE_EXCLUSIVE, text inserted at the start turns red but text added at the end does
        // not.
        ssb.setSpan(styleSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb
    }


    fun createTitleLabel(ctx: Context) = BadgeUtils.createTypefaceTextView(ctx).apply {
        textSize = 12f
        setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_secondary))
        // This only leaves the lambda; apply still returns the text view.
        return@apply
    }

    fun createLabel(ctx: Context) = createLabeledView(ctx) {
        createPrimaryLabel(ctx)
    }

    fun <T : View> createLabeledView(
        ctx: Context,
        viewToLabelCreator: () -> T
    ): LabeledView<T> {
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL;

        val l2 = createTitleLabel(ctx)
        val valueView = viewToLabelCreator()
        // The title is added first, so it sits above the value view in the vertical layout.
        root.addViewsArray(
            l2,
            valueView
        )
        // Returning both children lets callers set the title text and the value separately.
        return LabeledView(root, l2, valueView)
    }


    fun createPrimaryLabel(ctx: Context): TextView {
        return BadgeUtils.createTypefaceTextView(ctx).apply {
            textSize = 16f
            setTextColor(ContextCompat.getColor(ctx, ColorIds.text_dark_primary))
        }
    }
}
