package app.view

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

// The same helpers as ViewExt.kt, called with the view as the first argument.

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisible(visible)

fun setEnabledState(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

fun setTextOrGone(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

fun setTextOrHide(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

fun setText(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

fun setDisplayText(view: TextView, text: CharSequence?) = view.setTextOrGone(text)

fun dp(dp: Int): Int = pixelsOf(dp)

fun dpToPx(dp: Int): Int = pixelsOf(dp)

/** A tintable copy of the drawable, sized size x size pixels. */
fun wrapDrawable(drawable: Drawable, size: Int): Drawable {
    return DrawableCompat.wrap(drawable).mutate().apply { setBounds(0, 0, size, size) }
}
