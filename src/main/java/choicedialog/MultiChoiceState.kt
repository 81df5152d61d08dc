/*
 * Keeps the working selection for a list of items and draws it as checkable rows. bind clears the
 * container and adds one row per item, checked if the item is in selected. A click flips the row
 * and adds or removes its item. selected starts as a copy of initialSelected and lives on across
 * repeated bind calls, so rebinding shows the current choices.
 */
package choicedialog

import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import app.databinding.CheckedItemBinding
import app.databinding.ContainerBinding
import app.paging.layoutInflater
import app.paging.rootContext
import app.res.LayoutIds

class MultiChoiceState<T>(
	private val items: List<T> = mutableListOf(),
	val initialSelected: List<T> = mutableListOf(),
	val mapper: (T) -> String = { it.toString() }
) {
	// Copied, so toggling never changes the caller's initialSelected list.
	val selected = ArrayList<T>(initialSelected)
	private var binding: ContainerBinding? = null
	fun bind(binding: ContainerBinding) {
		this.binding = binding
		val inflater = binding.rootContext.layoutInflater
		binding.container.removeAllViews()
		items.forEach { item ->
			DataBindingUtil.inflate<CheckedItemBinding>(inflater, LayoutIds.saas_multiple_choice_checkbox_item, binding.container, false)
				.apply {
					checkedLabel.text = mapper(item)
					// Uses equality, so with duplicate equal items every matching row shows
					// checked.
					checkedLabel.isChecked = selected.contains(item)
					checkedLabel.setOnClickListener { toggle(item, checkedLabel) }
					binding.container.addView(this.root)
				}
		}
	}
	
	private fun toggle(item: T, ctv: CheckedTextView) {
		ctv.isChecked = !ctv.isChecked
		// remove drops only the first equal entry.
		if (ctv.isChecked) selected.add(item) else selected.remove(item)
	}
}
