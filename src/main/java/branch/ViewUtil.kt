package branch

import android.view.View
import app.ui.extensions.UiUtils

/**
 * Keyboard helper for forms: hides the soft keyboard shown for the view's window.
 */
object ViewUtil {

    fun hideSoftKeyboard(view: View?) = UiUtils.hideKeyboardFromView(view)
}
