package app.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Visibility and text helpers for views. A hidden view is GONE, so it takes no space; a text
 * view with null or empty text is hidden.
 */
object ViewVisibility {

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisibleFlag(view: View, visible: Boolean) = setVisible(view, visible)

    fun setVisibleOrGone(view: View, visible: Boolean) = setVisible(view, visible)

    fun setVisibleIf(view: View, visible: Boolean) = setVisible(view, visible)

    fun applyVisibility(view: View, visible: Boolean) = setVisible(view, visible)

    fun setShown(view: View, visible: Boolean) = setVisible(view, visible)

    fun visible(view: View) = setVisible(view, true)

    /** Sets the text and shows the view only when the text is not empty. */
    fun setTextOrGone(view: TextView, text: CharSequence?) {
        view.text = text
        setVisible(view, !text.isNullOrEmpty())
    }

    fun setTextOrHide(view: TextView, text: CharSequence?) = setTextOrGone(view, text)

    fun setText(view: TextView, text: CharSequence?) = setTextOrGone(view, text)

    fun setVisibleText(view: TextView, text: CharSequence?) = setTextOrGone(view, text)

    fun bindText(view: TextView, text: CharSequence?) = setTextOrGone(view, text)

    fun applyText(view: TextView, text: CharSequence?) = setTextOrGone(view, text)

    /** Converts density-independent pixels to pixels for the screen's density. */
    fun dpToPx(dp: Int): Int = pixelsOf(dp)

    fun toPx(dp: Int): Int = pixelsOf(dp)

    fun toPixels(dp: Int): Int = pixelsOf(dp)

    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Moves the focus to the view and opens the keyboard for it. */
    fun focus(view: View) {
        if (view.requestFocus()) showKeyboard(view)
    }
}
