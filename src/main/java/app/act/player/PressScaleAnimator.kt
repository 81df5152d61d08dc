/*
 * Grows a view while it is pressed and shrinks it back on release, then runs a click callback.
 * Touch events only flip a direction flag, and a 16 ms ticker on the computation scheduler turns
 * that flag into an eased scale. The ticker adds or subtracts elapsed time within 0..duration,
 * maps it to a scale between 1 and 1.3, and applies it on the main thread. stop() ends the
 * subscriptions, and start() rebuilds the ticker after a stop.
 */
package app.act.player

import android.view.MotionEvent
import android.view.View
import com.jakewharton.rxbinding3.view.touches
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import io.reactivex.Flowable
import com.daimajia.easing.BaseEasingMethod
import com.daimajia.easing.Skill
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PressScaleAnimator(
    private val animatedView: View,
    private val duration: Long,
    private val onFireClicked: () -> Unit
) : Trackable by DefaultTrackable() {
    private var disposable: Disposable? = null
    private val easingMethod: BaseEasingMethod = Skill.QuadEaseInOut.getMethod(duration.toFloat())
    /**
     * True while the finger is down; each tick adds time when true and subtracts it when false.
     */
    private var isForward: Boolean = false
    /**
     * Set by stop() and read by takeUntil on the ticker thread, so a running ticker ends on its
     * next tick.
     */
    private var isStopped: Boolean = false

    init {
        subscribeScale()
        animatedView.touches()
            .map { it.action }
            .filter { it == MotionEvent.ACTION_DOWN || it == MotionEvent.ACTION_UP }
            .subscribe({ action ->
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        start()
                        animatedView.isPressed = true
                    }
                    else -> {
                        // On release, the shrink starts and the click callback runs in the same
                        // step.
                        reverse()
                        animatedView.isPressed = false
                        onFireClicked()
                    }
                }
            }, timber.log.Timber::e)
            .addToComposite()
    }

    private fun subscribeScale() {
        // Each tick counts as a fixed 16 ms step whatever the real delay, so ticks dropped under
        // backpressure slow the animation rather than skip it.
        Flowable.interval(0L, 16L, TimeUnit.MILLISECONDS)
            .onBackpressureDrop()
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .takeUntil { isStopped }
            .map { 16L }
            .scan { prevValue, newValue ->
                // Accumulated time, kept within 0..duration
                var newAccumulatedValue = prevValue + (if (isForward) newValue else -newValue)
                // With duration 300, a long press climbs 16, 32, … and is clamped at 300; after
                // release it falls by 16 per tick and stops at 0.
                if (newAccumulatedValue < 0) {
                    newAccumulatedValue = 0L
                } else if (newAccumulatedValue > duration) {
                    newAccumulatedValue = duration
                }
                newAccumulatedValue
            }
            .distinctUntilChanged()
            // Get percentage
            .map { it * 100 / duration }
            .distinctUntilChanged()
            // Get a floating value with 0 being 0% and 1 being 100%
            .map { it.toFloat() / 100 }
            .map {
                // Maps the 0..1 fraction onto an eased scale from 1.0 at rest to 1.3 when fully
                // pressed.
                easingMethod.evaluate(it, 1f, 1.3f)
            }
            .distinctUntilChanged()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                animatedView.scaleX = it
                animatedView.scaleY = it
            }, timber.log.Timber::e)
            .addToComposite()
    }


    /**
     * Disposes the tracked subscriptions and marks the animator stopped.
     */
    fun stop() {
        clearSubscriptions()
        isStopped = true
        disposable?.dispose()
    }

    fun dispose() = stop()

    fun reverse() {
        isForward = false
    }

    /**
     * After a stop, the ticker is subscribed again before the direction is set, so the scale-up
     * can run.
     */
    fun start() {
        if (isStopped) {
            subscribeScale()
            isStopped = false
        }

        isForward = true
    }
}
