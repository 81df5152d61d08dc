/*
 * Builds the dialog shared by subclasses. It is a Dialog styled with Styles.CustomDialog, whose
 * window fills the screen with a yellow background and whose starting content is an empty
 * full-size RelativeLayout. Subclasses such as AchievementFragment supply the real view through
 * onCreateView.
 */
package app.achievement

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import app.res.Styles

open class BaseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragmentActivity = requireActivity();
        val dialog = Dialog(fragmentActivity, Styles.CustomDialog)
        val window = dialog.window
        // The window can be null; the background and size are then left as the style sets them.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.YELLOW))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val relativeLayout = RelativeLayout(fragmentActivity)
        relativeLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setContentView(relativeLayout)

        return dialog
    }

}
