package lifecycle

import android.app.Activity
import app.ui.extensions.UiUtils

/** What a synopsis screen does when the user leaves it. */
object ScreenTracker {

    /** The keyboard opened on the screen is closed with it. */
    fun onLeave(activity: Activity) = UiUtils.hideKeyboard(activity)
}
