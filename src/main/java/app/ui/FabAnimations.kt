package app.ui

import android.view.View

/** Animated showing of floating buttons. */
object FabAnimations {

    /** Shows the view by scaling it up from nothing. */
    fun show(view: View) {
        view.scaleX = 0f
        view.scaleY = 0f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }
}
