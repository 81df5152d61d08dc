/*
 * Links a MultiChoiceState to a confirm button. createView inflates the layout and calls bind,
 * which draws the rows into its container and wires the button. Pressing the button runs confirm,
 * which passes the current selection to the listener and then calls dismiss.
 */
package choicedialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ButtonHolderBinding
import app.res.LayoutIds

class MultiChoiceViewModel<T>(
	private val onSelectedListener: (List<T>) -> Unit,
	private val choiceVm: MultiChoiceState<T>,
	private val dismiss: () -> Unit,
) {
	fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
		DataBindingUtil.inflate<ButtonHolderBinding>(inflater, LayoutIds.saas_multiple_choice_select, container, false)
			.apply {
				bind(this)
			}.root
	
	fun bind(binding: ButtonHolderBinding) {
		choiceVm.bind(binding.container)
		binding.actionButton.setOnClickListener { confirm() }
	}
	
	private fun confirm() {
		// The listener gets the state's own list object, not a snapshot, so later toggles would
		// change what it holds.
		onSelectedListener(choiceVm.selected)
		// Runs after the listener, so the selection is delivered before the dialog closes.
		dismiss()
	}
	
	companion object Factory {
		fun <T> create(
			onSelectedListener: (List<T>) -> Unit, items: List<T>, initialSelected: List<T>, mapper: (T) -> String,
			dismiss: () -> Unit,
		): MultiChoiceViewModel<T> = MultiChoiceViewModel(
			onSelectedListener,
			MultiChoiceState(items, initialSelected, mapper),
			dismiss
		)
	}
}
