/*
 * Extension helpers for views: visibility switches, text that hides its view when empty, image
 * backgrounds and tints, and dp-to-pixel sizes. Most names are second names for one call each:
 * setVisible for VISIBLE/GONE, ViewVisibility.setTextOrGone for text, and pixelsOf for sizes.
 * Changing one of these changes all of its aliases.
 */
package app.view

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import kotlin.math.roundToInt

/** Pixels for a size in density-independent pixels, on the screen's density. */
internal fun pixelsOf(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

// Visibility: a hidden view is GONE unless the name says INVISIBLE.

fun View.setVisible(visible: Boolean) {
    // A GONE view takes no space in the layout. Every GONE-based alias in this file ends here.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The setter's default JVM name would clash with the setVisible function above, so the accessors
 * are renamed for Java. The getter is true only for VISIBLE, so both INVISIBLE and GONE read
 * false.
 */
@set:JvmName("setVisibleValue") @get:JvmName("isVisibleValue") var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisible(value)

fun View.visible(visible: Boolean) = setVisible(visible)

fun View.setVisibleOrGone(visible: Boolean) = setVisible(visible)

fun View.setVisibleIf(visible: Boolean) = setVisible(visible)

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

fun View.visibleIf(visible: Boolean) = setVisible(visible)

fun View.showIf(visible: Boolean) = setVisible(visible)

fun View.setShown(visible: Boolean) = setVisible(visible)

fun View.setExpanded(expanded: Boolean) = setVisible(expanded)

/**
 * Unlike setVisible, a view hidden this way keeps its space in the layout.
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * The flag is inverted: true hides the view as INVISIBLE, keeping its space, and false shows it.
 */
fun View.isInvisibleIf(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/**
 * Only enables or disables the view. Its visibility is left as it is.
 */
fun View.setAvailable(available: Boolean) {
    isEnabled = available
}

/**
 * Opens the keyboard without requesting focus first. ViewVisibility.focus does both.
 */
fun View.showKeyboard() = ViewVisibility.showKeyboard(this)

// Text: sets the text and hides the view when the text is null or empty.

fun TextView.setTextOrGone(text: CharSequence?) = ViewVisibility.setTextOrGone(this, text)

fun TextView.setTextOrHide(text: CharSequence?) = setTextOrGone(text)

fun TextView.setTextAndVisibility(text: CharSequence?) = setTextOrGone(text)

fun TextView.visible(text: CharSequence?) = setTextOrGone(text)

fun TextView.ifVisible(text: CharSequence?) = setTextOrGone(text)

fun TextView.visibility(text: CharSequence?) = setTextOrGone(text)

fun TextView.bindText(text: CharSequence?) = setTextOrGone(text)

fun TextView.applyText(text: CharSequence?) = setTextOrGone(text)

fun TextView.showText(text: CharSequence?) = setTextOrGone(text)

fun TextView.setOptionalText(text: CharSequence?) = setTextOrGone(text)

fun TextView.setMessageText(text: CharSequence?) = setTextOrGone(text)

fun TextView.setDescriptionText(text: CharSequence?) = setTextOrGone(text)

fun TextView.setBodyText(text: CharSequence?) = setTextOrGone(text)

fun TextView.setTextRes(text: CharSequence?) = setTextOrGone(text)

// Images

/** The drawable goes under the image, so an image set later shows on top of it. */
fun ImageView.setDrawable(drawable: Drawable?) {
    background = drawable
}

var ImageView.tintList: ColorStateList?
    get() = ImageViewCompat.getImageTintList(this)
    set(value) = ImageViewCompat.setImageTintList(this, value)

// Sizes: density-independent pixels to pixels.

val Int.dp: Int get() = pixelsOf(this)

/**
 * Each size form rounds to the nearest pixel. For example, 5 at density 2.75 gives 13.75, which
 * becomes 14.
 */
fun Int.dp(): Int = pixelsOf(this)

val Int.dpToPx: Int get() = pixelsOf(this)

fun Int.dpToPx(): Int = pixelsOf(this)

val Int.toPx: Int get() = pixelsOf(this)

fun Int.toPx(): Int = pixelsOf(this)

val Int.toPixels: Int get() = pixelsOf(this)

fun Int.dpToPixels(): Int = pixelsOf(this)

fun Int.dpPx(): Int = pixelsOf(this)

val Int.dpInt: Int get() = pixelsOf(this)
