/*
 * Shows a multi-choice picker inside a full-screen dialog. The Factory builds a
 * MultiChoiceViewModel whose dismiss callback closes this fragment, and stores the title in the
 * arguments bundle. onCreateView inflates a wrapper frame, puts the view model's view into its
 * container and passes the stored title to the label. onCreateDialog removes the window title and
 * stretches the window to fill the screen.
 */
package choicedialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.FrameTextBinding
import app.res.LayoutIds
import app.res.StyleIds
import app.view.setTextOrHide

class ChoiceDialogFragment<T> : DialogFragment() {
	/**
	 * Only Factory.create sets this, so the fragment must be built through create before its view
	 * is made.
	 */
	private lateinit var vm: MultiChoiceViewModel<T>
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = DataBindingUtil.inflate<FrameTextBinding>(inflater, LayoutIds.saas_dialog_wrap_wrap, container, false)
			.apply {
				containerLayout.addView(vm.createView(inflater, containerLayout))
				// Reads the title that create stored under the same key.
				labelText.setTextOrHide(arguments?.getString("EXTRA_TITLE"))
			}
		return binding.root
	}
	
	override fun getTheme() = StyleIds.MaterialAlertDialogStyle
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		window?.setLayout(MATCH_PARENT, MATCH_PARENT)
	}
	
	companion object Factory {
		fun <T> create(
			listener: (List<T>) -> Unit, title: String, items: List<T>, initialSelected: List<T>, mapper: (T) -> String,
		): ChoiceDialogFragment<T> =
			ChoiceDialogFragment<T>().apply {
				vm = MultiChoiceViewModel.create(
					listener, items, initialSelected, mapper,
				) {
					// Confirming in the view model runs this callback, which closes the dialog
					// after the listener has had the selection.
					dismiss()
				}
				arguments = Bundle().apply {
					putString("EXTRA_TITLE", title)
				}
			}
	}
}
