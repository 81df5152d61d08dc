/*
 * A FrameLayout whose ripple is driven by a repeating ValueAnimator: once startRipple runs, each
 * frame stores the animated phase (0 to 1, once every three seconds) and invalidates. onDraw turns
 * that phase into three concentric filled circles whose radius grows and whose alpha falls with
 * their own progress. stopRipple and detaching from the window cancel the animator, after which
 * onDraw draws no rings.
 */
package biz.i20.fire_android.widget.ripplebackground

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import kotlin.math.min

/**
 * Draws rings that keep growing out of its centre and fading, one after another, behind its
 * children, while the ripple runs.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Each ring takes this colour, and the colour's own alpha is the most any ring reaches, so a
     * half-transparent colour gives fainter rings.
     */
    var rippleColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        // A FrameLayout skips onDraw by default; without this the rings would never be painted.
        setWillNotDraw(false)
    }

    fun startRipple() {
        // The guard keeps a repeated call from restarting the cycle at phase 0.
        if (!animator.isStarted) animator.start()
    }

    fun stopRipple() {
        animator.cancel()
        phase = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // onDraw runs before the children are drawn, so the rings sit behind them.
        if (!animator.isStarted) return
        // The largest ring reaches half the shorter side, so it stays inside the view.
        val maxRadius = min(width, height) / 2f
        for (ring in 0 until RINGS) {
            // Each ring is a fixed share of the cycle behind the one before it.
            val progress = (phase + ring.toFloat() / RINGS) % 1f
            paint.color = rippleColor
            // For example, at phase 0.5 ring 1 has progress (0.5 + 1/3) % 1 ≈ 0.83, so it is drawn
            // at about 83% of the largest radius with about 17% of the colour's alpha.
            paint.alpha = ((1f - progress) * Color.alpha(rippleColor)).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * progress, paint)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops the update listener from invalidating a view that is no longer
        // attached.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val RINGS = 3
        const val DURATION_MS = 3000L
    }
}
