/*
 * Gives dialog fragments a shared frame: onCreateView inflates a container layout, fills its title
 * from getDialogTitle with the theme tint, then asks the subclass's createContentView for the body
 * and adds it to the frame container. Subclasses must implement createContentView and may override
 * getDialogTitle. Both run inside onCreateView, so any state they read must be set before the view
 * is created.
 */
package app.dialog2

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.FrameListBinding
import app.json.ThemeColors
import app.res.LayoutIds
import app.res.StringResources

abstract class BaseContainerDialogFragment : DialogFragment() {

    protected abstract fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View

    protected open fun getDialogTitle(resources: Resources): String {
        return resources.getString(StringResources.dialog_fragment_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FrameListBinding>(
            inflater, LayoutIds.dialog_container, container, false
        )
        val root = binding.root as ViewGroup
        // Set title
        val title = binding.titleView
        title.text = getDialogTitle(root.resources)
        binding.titleView.backgroundTintList = ThemeColors.getThemeColorStateList()
        // Set content
        val content = createContentView(inflater, root)
        binding.frameContainer.addView(content)
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before any content is added to the window. The
        // fragment's view is attached later, so this call comes first.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
