/*
 * Stores one FullscreenLayout at a time and hooks a tap callback onto the player view.
 * createController sets the touch listener on every call but builds a layout only when none is
 * stored. Otherwise it returns the stored layout and ignores the new containers.
 */
package player.view

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

class FullscreenController {

    private var fullscreenView: FullscreenLayout? = null

    private fun onTouch(onVideoTap: () -> Unit, v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            onVideoTap()
            // Once per gesture: a PlayerView without its controller takes no touch, so only the
            // down event reaches this listener.
            v.performClick()
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

    fun setFullscreen(isFullscreen: Boolean) {
        fullscreenView?.setFullscreen(isFullscreen)
    }

    fun createController(
        activity: Activity,
        playerView: View,
        smallContainer: ViewGroup,
        fullscreenContainer: ViewGroup,
        onVideoTap: () -> Unit
    ): FullscreenLayout {
        playerView.setOnTouchListener { v, event -> onTouch(onVideoTap, v, event) }
        return fullscreenView ?: run {
            val layout = FullscreenLayout(
                activity = activity,
                playerView = playerView,
                smallScreenContainer = smallContainer,
                fullscreenContainer = fullscreenContainer
            )
            setController(layout)
            layout
        }
    }


    /**
     * Replaces the stored layout, which createController then returns instead of building a new
     * one.
     */
    fun setController(layout: FullscreenLayout) {
        fullscreenView = layout
    }
}
