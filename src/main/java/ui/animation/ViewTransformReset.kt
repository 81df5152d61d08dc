/*
 * Puts a view back to its untransformed state, including a centred pivot, and clears the
 * interpolator and start delay left on its animator.
 */
package ui.animation

import android.view.View
import app.view.ViewUtils

object ViewTransformReset {

    @JvmStatic
    fun resetViewState(v: View) {
        v.setAlpha(1f)
        v.setScaleY(1f)
        v.setScaleX(1f)
        v.setTranslationY(0f)
        v.setTranslationX(0f)
        v.setRotation(0f)
        v.setRotationY(0f)
        v.setRotationX(0f)
        // An unmeasured view gets pivot 0,0.
        v.setPivotY(v.getMeasuredHeight().toFloat() / 2f)
        v.setPivotX(v.getMeasuredWidth().toFloat() / 2f)
        // Nothing is started here.
        ViewUtils
            .animate(v)
            .setInterpolator(null)
            .setStartDelay(0L)
    }
}
