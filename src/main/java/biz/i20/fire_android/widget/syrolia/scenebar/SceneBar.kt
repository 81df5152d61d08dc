/*
 * A custom View drawn from three inputs: duration and passed time arrive through PlaybackControl,
 * and scene starts through setScenes. Every setter that changes the picture calls invalidate, and
 * onDraw recomputes the track, the passed part and the markers each time, all inside the padding.
 * Touches are turned into a 0..1 fraction of the padded width. Down, move and up/cancel each go to
 * their own listener, and while a touch is down the parent is asked not to take the gesture.
 */
package biz.i20.fire_android.widget.syrolia.scenebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.model3.Scene
import controls.PlaybackControl
import controls.ProgressListener
import controls.SceneBarController
import controls.TouchDownListener
import controls.TouchUpListener
import res.ColorRes

/**
 * A seek bar for a recording: a track, the passed part in the progress colour, and a marker at the
 * start of each scene (its position ratio). Touches are reported as fractions from 0 to 1.
 */
class SceneBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SceneBarController, PlaybackControl {

    private var scenes: List<Scene> = ArrayList()
    private var duration = 0L
    private var passed = 0L

    /**
     * The no-op defaults let onTouchEvent call the listeners before any setter has run.
     */
    private var progressListener = ProgressListener { }
    private var touchDownListener = TouchDownListener { }
    private var touchUpListener = TouchUpListener { }

    private val trackPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_full_progress)
    }
    private val progressPaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_curr_progress)
    }
    private val scenePaint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorRes.fire_bar_column_passed)
    }

    fun setScenes(scenes: List<Scene>) {
        this.scenes = scenes
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun setDuration(value: Long) {
        // A negative length is stored as 0, which onDraw treats as no progress.
        duration = Math.max(value, 0)
        invalidate()
    }

    override fun setPassed(value: Long) {
        // Passed time is not clamped here; onDraw clamps the resulting fraction to 0..1.
        passed = value
        invalidate()
    }

    override fun setOnProgressChanged(onProgressChanged: ProgressListener) {
        progressListener = onProgressChanged
    }

    override fun setOnTouchDownListener(onTouchDownListener: TouchDownListener) {
        touchDownListener = onTouchDownListener
    }

    override fun setOnTouchUpListener(onTouchUpListener: TouchUpListener) {
        touchUpListener = onTouchUpListener
    }

    /** Clamps x to the padded area, like FireBar. */
    private fun touchToFraction(x: Float): Float {
        val inner = width - (paddingLeft + paddingRight)
        // This covers a view not laid out yet or padding wider than the view, and avoids dividing
        // by zero.
        if (inner <= 0) return 0f
        // For example, with width 220 and 10 px padding on each side the inner width is 200: x 110
        // gives 0.5, and x 5 gives -0.025, which is clamped to 0.
        return ((x - paddingLeft) / inner).coerceIn(0f, 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Nothing is drawn when the padding leaves no width.
        if (right <= left) return

        canvas.drawRect(left, top, right, bottom, trackPaint)

        // For example, a duration of 60000 with 15000 passed fills a quarter of the track, and any
        // passed value beyond the duration fills all of it.
        val fraction = if (duration > 0) (passed.toFloat() / duration).coerceIn(0f, 1f) else 0f
        canvas.drawRect(left, top, left + (right - left) * fraction, bottom, progressPaint)

        // One marker per scene start, as wide as the bar is tall.
        val markerWidth = Math.max(bottom - top, 1f) / 2
        for (scene in scenes) {
            val x = left + (right - left) * scene.positionRatio.coerceIn(0f, 1f)
            // The marker's right edge is cut at the track's end, and out-of-range ratios are
            // clamped so that no marker starts outside the track.
            canvas.drawRect(x, top, Math.min(x + markerWidth, right), bottom, scenePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar returns false, so the touch goes to other views and no listener fires.
        if (!isEnabled) return false
        val progress = touchToFraction(event.x)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownListener.onTouchDown(progress)
                // This keeps a scrolling parent from taking the drag away once it has started
                // here.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Move events report only through the progress listener; the down position goes only
            // to the touch-down listener.
            MotionEvent.ACTION_MOVE -> progressListener.onProgressChanged(progress)
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                touchUpListener.onTouchUp()
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Every event is consumed while enabled; otherwise the later move and up events would not
        // arrive.
        return true
    }
}
