package keyboard

import android.app.Activity
import app.ui.extensions.UiUtils

/** Hides the soft keyboard. */
object KeyboardUtils {
    /** From whichever view of the activity has the focus. */
    fun hideKeyboard(activity: Activity?) = UiUtils.hideKeyboard(activity, activity?.currentFocus)
}
