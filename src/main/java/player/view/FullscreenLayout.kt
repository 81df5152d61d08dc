/*
 * Moves a single player view between a small-screen container and a fullscreen container, and sets
 * the window's fullscreen and system UI flags to match. Construction adds the view to the small
 * container at once.
 */
package player.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

class FullscreenLayout(
    private val activity: Activity,
    private val playerView: View,
    private val smallScreenContainer: ViewGroup,
    private val fullscreenContainer: ViewGroup
) {
    init {
        smallScreenContainer.addView(playerView)
    }

    fun setFullscreen(isFullscreen: Boolean) {
       // A view that still has a parent can't be added to another ViewGroup, so it is detached
       // first; the as? cast and ?. skip this when there is no ViewGroup parent.
       val parent =  playerView.parent as? ViewGroup
        parent?.removeView(playerView)

        if (isFullscreen) {
            fullscreenContainer.addView(playerView)
        } else {
            smallScreenContainer.addView(playerView)
        }
        val window = activity.window
        val decor = window.decorView
        if (isFullscreen) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            decor.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        } else {
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
