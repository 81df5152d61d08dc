/*
 * Stateless helpers that animate a view's alpha, height, rotation and circular reveal, with short
 * default durations. Alpha fades use view animations whose end listeners write the final alpha or
 * visibility back to the view, while fadeViewProperty uses the property animator instead. Height
 * changes step layoutParams.height frame by frame, and both expand and collapse go through
 * animateHeight. rotate returns an unstarted animator and leaves starting it to the caller.
 */
package app.ui.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import app.view.ViewVisibility
import kotlin.math.pow
import kotlin.math.sqrt

object ViewAnimator {
    private val defaultDuration: Long = 225
    private val mediumDuration: Long = 325
    private val longDuration: Long = 375

    /**
     * AlphaAnimation changes only what is drawn, not the alpha property. fillAfter is off so the
     * drawn alpha is dropped at the end, and the end listener copies toAlpha into v.alpha so the
     * view keeps the new value.
     */
    fun fadeTo(v: View, toAlpha: Float, onAnimationEnd: () -> Unit = {}, duration: Long = defaultDuration) {
        val fadeAnimation = AlphaAnimation(v.alpha, toAlpha)
        fadeAnimation.duration = duration
        fadeAnimation.fillAfter = false
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                v.alpha = toAlpha
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        v.startAnimation(fadeAnimation)
    }

    /**
     * Starts from the current alpha, not from 0 or 1. A fade-in makes the view visible before it
     * starts; a fade-out changes visibility only when the animation ends, so it stays visible
     * while it runs.
     */
    fun fade(v: View, visible: Boolean, onAnimationEnd: () -> Unit = {}, duration: Long = defaultDuration) {
        val fadeAnimation = AlphaAnimation(v.alpha, if (visible) 1f else 0f)
        fadeAnimation.duration = duration
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                ViewVisibility.setVisible(v, visible)
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        if (visible) ViewVisibility.setVisible(v, true)
        v.startAnimation(fadeAnimation)
    }

    /**
     * Changes the real alpha property from its current value and never touches visibility, so a
     * faded-out view still takes its space and still receives touches.
     */
    fun fadeViewProperty(v: View, visible: Boolean, onAnimationEnd: () -> Unit = {}, duration: Long = defaultDuration) {
        val toAlpha = if (visible) 1f else 0f
        v.animate()
                .alpha(toAlpha)
                .withEndAction {
                    onAnimationEnd()
                }
                .setDuration(duration)
                .start()
    }

    /**
     * Starts from the current laid-out height, so a view that has not been laid out yet starts at
     * 0. Each frame writes layoutParams.height and requests layout; for example, 100 to 300 over
     * 200 ms passes through about 200 at 100 ms.
     */
    fun animateHeight(v: View, height: Int, duration: Long) {
        val animator = ValueAnimator.ofInt(v.height, height).also { it.duration = duration }
        animator.addUpdateListener {
            val animatedHeight = it.animatedValue as Int
            v.layoutParams.height = animatedHeight
            v.requestLayout()
        }
        animator.start()
    }

    /**
     * Only shrinks the height to 0; visibility is left as it was.
     */
    fun collapse(v: View, duration: Long = defaultDuration) {
        animateHeight(v, 0, duration)
    }

    /**
     * fx and fy place the center as fractions of the measured size, so 0.5, 0.5 is the middle. The
     * end radius is the view's diagonal, which reaches every corner from any center inside the
     * view. The view is made visible before the animation starts.
     */
    fun revealFrom(v: View, fx: Float, fy: Float) {
        val cx = (v.measuredWidth * fx).toInt()
        val cy = (v.measuredHeight * fy).toInt()
        val finalRadius = sqrt(v.width.toDouble().pow(2) + v.height.toDouble().pow(2)).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius)
        v.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Mirrors revealFrom: the circle shrinks from the diagonal to 0, and the view is set GONE only
     * when the animation ends.
     */
    fun hideCircular(v: View, fx: Float, fy: Float) {
        val cx = (v.measuredWidth * fx).toInt()
        val cy = (v.measuredHeight * fy).toInt()
        val initialRadius = sqrt(v.width.toDouble().pow(2) + v.height.toDouble().pow(2)).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(v, cx, cy, initialRadius, 0f)
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                v.visibility = View.GONE
            }
        })
        anim.start()
    }


    /**
     * The target height comes from ViewMeasurer.measureHeight. The view is made visible first so
     * that it shows while it grows from its current height.
     */
    fun expand(v: View, duration: Long = defaultDuration) {
        val height = ViewMeasurer.measureHeight(v)
        v.visibility = View.VISIBLE
        animateHeight(v, height, duration)
    }

    fun fadeIn(v: View, onAnimationEnd: () -> Unit = {}, duration: Long = defaultDuration) {
        fade(v, true, onAnimationEnd, duration)
    }

    fun fadeOut(v: View, onAnimationEnd: () -> Unit = {}, duration: Long = defaultDuration) {
        fade(v, false, onAnimationEnd, duration)
    }

    /**
     * Animates from the current rotation to toAngle and is returned unstarted.
     */
    fun rotate(v: View, toAngle: Float, duration: Long = getDefaultDuration()): ObjectAnimator {
        val rotation = v.rotation
        val rotate = ObjectAnimator.ofFloat(v, View.ROTATION, rotation, toAngle)

        return rotate.setDuration(duration)
    }

    fun getDefaultDuration(): Long {
        return defaultDuration
    }
}
