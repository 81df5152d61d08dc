package orientation

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * Hides the status and navigation bars while the player is in landscape, and shows them again
 * when it returns to portrait.
 */
class FullscreenHelper(private val activity: Activity) {

    fun enter() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    fun exit() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }
}
