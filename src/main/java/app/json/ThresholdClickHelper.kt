package app.json

import android.view.View

class ThresholdClickHelper(private val threshold: Int = 7, private val action: () -> Unit) {

    private var clickCount = 0

    fun attachTo(view: View) {
        view.setOnClickListener {
            handleClick(it)
        }
    }

    private fun handleClick(view: View) {
        tick()
    }

    // Runs the action once the clicks exceed the threshold, then starts counting again.
    private fun tick() {
        // With the default threshold of 7 the action fires on the 8th click, because the check is
        // strictly greater.
        clickCount++
        if (clickCount > threshold) {
            clickCount = 0
            action.invoke()
        }
    }

}
