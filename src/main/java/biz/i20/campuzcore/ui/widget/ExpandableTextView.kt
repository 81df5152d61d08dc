package biz.i20.campuzcore.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines, ending in an ellipsis, until it is tapped; a tap shows it
 * whole and another tap collapses it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    var isExpanded = false
        private set

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = COLLAPSED_LINES
        setOnClickListener { setExpanded(!isExpanded) }
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    fun collapse() = setExpanded(false)

    /** Lays the text out again, e.g. after the space around it changed. */
    fun refresh() {
        requestLayout()
        invalidate()
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
