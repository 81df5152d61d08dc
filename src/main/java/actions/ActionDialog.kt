package actions

import android.app.Activity
import android.app.PictureInPictureParams

/**
 * Minimizes the activity's screen into a picture-in-picture window.
 */
class ActionDialog(private val activity: Activity) {

    fun show() {
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }
}
