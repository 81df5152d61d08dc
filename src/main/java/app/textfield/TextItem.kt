/*
 * Shows one text value in a list item and keeps it in a TextState, so the value persists while no
 * view holder is attached. setText stores the value and passes it on to the holder if one exists.
 * onViewBound passes the stored value when a holder is bound. Holders are built with either a
 * lambda styler or TextStyle objects, and the default uses DarkTextStyle.
 */
package app.textfield

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.ui.list.BaseItemAdapter
import ui.text.DarkTextStyle
import ui.text.TextStyle

class TextItem(private val initialText: CharSequence? = null) : BaseItemAdapter<TextViewHolder>(TextViewHolder) {

    private val state = TextState(initialText)

    private fun updateView() {
        // When no holder is bound, only the stored state changes.
        val holder = viewHolder()
        holder?.bindText(state.text)
    }

    override fun onViewBound(v: TextViewHolder) {
        super.onViewBound(v)
        updateView()
    }

    override fun createHolder(ctx: Context, parent: ViewGroup?): TextViewHolder {
        return createWithStylers(ctx, parent, DarkTextStyle())
    }

    fun createWithStyler(ctx: Context, group: ViewGroup?, styler: TextView.() -> Unit): TextViewHolder {
        val holder = setHolder(super.createHolder(ctx, group))
        styler(holder.textView)
        return holder
    }

    fun createWithStylers(ctx: Context, parent: ViewGroup?, vararg stylers: TextStyle): TextViewHolder {
        val holder = setHolder(super.createHolder(ctx, parent))
        holder.applyStylers(*stylers)
        return holder
    }

    fun setText(text: CharSequence?) {
        state.text = text
        updateView()
    }

    var text: CharSequence?
        get() = state.text
        /**
         * The JvmName avoids a JVM signature clash with the setText(CharSequence?) method.
         */
        @JvmName("setTextValue") set(value) = setText(value)

    fun hasText(): Boolean {
        // Whitespace-only text counts as having no text.
        return !state.text.isNullOrBlank()
    }

    val hasText: Boolean get() = hasText()

}
