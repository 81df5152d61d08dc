/*
 * An image view that registers a like when a drag begun in its lower half is released near the
 * top. While dragging, the colour filter blends from startColor towards endColor as the finger
 * rises. On release, listeners fire if the finger is in the top fifth, and the tint animates back
 * to its start. downY holds the gesture's start, with -1 meaning no gesture.
 */
package biz.i20.campuzcore.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.res.ColorIds
import colors.blendColors

open class FireLikeView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val onLikeListeners: MutableSet<OnLikeListener> = HashSet()
    var downY = -1f
    var startColor = ContextCompat.getColor(context, ColorIds.like_start_color)
    var endColor = ContextCompat.getColor(context, ColorIds.like_end_color)
    var disabledColor = ContextCompat.getColor(context, ColorIds.text_dark_disabled)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun animateRelease(y: Float) {
        val endFraction = computeFraction(y)
        val animator = ValueAnimator.ofFloat(0f, endFraction)

        animator.duration = 300
        animator.addUpdateListener { anim ->
            val progressFrac = anim.animatedValue as Float
            // Runs the blend fraction from endFraction down to 0 over 300 ms.
            val startFraction = endFraction - progressFrac
            setColorFilter(blendColors(startFraction, startColor, endColor))
        }
        animator.start()
    }

    private fun computeFraction(y: Float): Float {
        val halfHeight = height * 0.5f
        // The fraction is 0 at downY and 1 at mid-height, capped at 1 above it. For example, with
        // height 200, downY 180 and y 140: 1 - 40 / 80 = 0.5.
        val fraction = 1 - (y - halfHeight) / (downY - halfHeight)
        return Math.min(fraction, 1f)
    }

    private fun hasDownY(): Boolean {
        return downY >= 0
    }

    private fun onTouchDown(y: Float) {
        val halfHeight = height * 0.5f

        // Touches in the upper half leave downY at -1, so move and up do nothing for that gesture.
        if (y > halfHeight) {
            downY = y
        }
    }

    private fun onTouchMove(y: Float) {
        if (hasDownY()) {
            val colorFraction = computeFraction(y)
            setColorFilter(blendColors(colorFraction, startColor, endColor))
        }
    }

    private fun onTouchUp(y: Float) {
        val hasDownY = hasDownY()
        // This is the top 20% of the height, e.g. y below 40 for a 200px view.
        val onLikeThreshold = height * 0.2f

        if (hasDownY && y < onLikeThreshold) {
            for (listener in onLikeListeners) {
                listener.onLike()
            }
        }

        if (hasDownY) {
            animateRelease(y)
        }

        downY = -1f
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            val action: Int = event.action
            val y = event.y

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown(y)
                }

                MotionEvent.ACTION_MOVE -> {
                    onTouchMove(y)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    onTouchUp(y)
                }
            }
        }
        // Always claims the event so the view keeps getting the rest of the gesture.
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setColorFilter(if (enabled) startColor else disabledColor)
        alpha = if (enabled) {
            1.0f
        } else {
            0.5f
        }
    }

    interface OnLikeListener {
        fun onLike()
    }

    companion object
}
