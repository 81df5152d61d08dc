/*
 * Static helpers that Java can call, forwarding to ViewCompat, ViewVisibility and BadgeUtils.
 * Several entries are second names for the same call: setBackgroundDrawable and setDrawable both
 * set the background, and setTintList tints the background, not an image.
 */
package app.view

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import app.json.BadgeUtils

/**
 * View calls made the same way on every API level (through ViewCompat), and a few shortcuts for
 * backgrounds, visibility and the whole-screen progress bar.
 */
object ViewUtils {

    @JvmStatic
    fun setBackground(view: View, background: Drawable?) = ViewCompat.setBackground(view, background)

    @JvmStatic
    fun setBackgroundDrawable(view: View, background: Drawable?) = setBackground(view, background)

    /** The drawable goes under the view's own content, as its background. */
    @JvmStatic
    fun setDrawable(view: View, drawable: Drawable?) = setBackground(view, drawable)

    @JvmStatic
    fun setBackgroundTint(view: View, tint: ColorStateList?) = ViewCompat.setBackgroundTintList(view, tint)

    @JvmStatic
    fun setTintList(view: View, tint: ColorStateList?) = setBackgroundTint(view, tint)

    /**
     * The Int is passed on as pixels, so a value in dp must be converted first.
     */
    @JvmStatic
    fun setElevation(view: View, elevation: Int) = ViewCompat.setElevation(view, elevation.toFloat())

    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) = ViewCompat.setNestedScrollingEnabled(view, enabled)

    @JvmStatic
    fun postInvalidateOnAnimation(view: View) = ViewCompat.postInvalidateOnAnimation(view)

    @JvmStatic
    fun animate(view: View): ViewPropertyAnimatorCompat = ViewCompat.animate(view)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = ViewVisibility.setVisible(view, visible)

    /**
     * Leaves the view GONE when the text is null or empty.
     */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) = ViewVisibility.setTextOrHide(view, text)

    @JvmStatic
    fun showContentProgress() = BadgeUtils.showContentProgress()

    /**
     * Hides the bar that showContentProgress shows. Both calls go through BadgeUtils.
     */
    @JvmStatic
    fun hideProgressBarAboveWholeScreen() = BadgeUtils.hideContentProgress()
}
