/*
 * Turns a quick press-and-release into a callback: ACTION_DOWN stores the time and marks the
 * press, and ACTION_UP fires the callback if the press was short. Returning false leaves the event
 * to the view's own handling.
 */
package app.json

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class ClickDebounceListener(touchClickCallBack: () -> Unit) : View.OnTouchListener {

    private var touchDownTime: Long = 0L
    private val onClickCallback = touchClickCallBack
    private var isPressed = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                // A release within 200 ms of the press counts as a click
                val elapsedTime = System.currentTimeMillis() - touchDownTime
                // For example, down at 1000 ms and up at 1150 ms gives 150 < 200, so the callback
                // fires; up at 1200 ms gives 200 and does not.
                if (elapsedTime < 200L
                    && isPressed
                ) {
                    onClickCallback()
                }
            }
        }

        return false
    }

}
