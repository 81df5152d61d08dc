/*
 * Shows a BaseComponent as a full-screen dialog with no platform title bar. onCreateView asks the
 * component for its view, passing the inflater's context and the container. onResume then
 * stretches the dialog window to match its parent in both directions.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.component.BaseComponent

class ComponentDialogFragment(
    private val component: BaseComponent,
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        return component.getOrCreateView(context = context, parent = container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.onResume()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        // dialog is null when the fragment is not shown as a dialog, and then no resize is done.
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window
            window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
}
