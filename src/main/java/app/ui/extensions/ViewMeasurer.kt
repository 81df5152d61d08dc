/*
 * Measures a view's wanted height by running its measure pass at the parent's width, with the
 * height left unspecified, then reading the measured height.
 */
package app.ui.extensions

import android.view.View

/** Measures the height a view wants at its parent's width. */
object ViewMeasurer {

    fun measureHeight(v: View): Int {
        val parentWidth = (v.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            // A missing, non-View or not yet laid out parent gives width 0, so the width is left
            // unconstrained.
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return v.measuredHeight
    }
}
