package app.keyboard

import android.app.Activity
import android.view.View
import app.ui.extensions.UiUtils

/**
 * Hides the soft keyboard.
 */
object KeyboardUtils {

    fun hideKeyboardDelayed(activity: Activity) = UiUtils.hideKeyboardDelayed(activity)

    fun turnOffKeyboard(activity: Activity?, view: View?) = UiUtils.hideKeyboard(activity, view)

    /**
     * Hides it from whichever view of the activity has the focus.
     */
    fun turnOffKeyboard(activity: Activity?) = UiUtils.hideKeyboard(activity, activity?.currentFocus)
}
