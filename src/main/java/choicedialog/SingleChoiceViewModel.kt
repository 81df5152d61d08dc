/*
 * Shows a single choice as radio buttons with a submit button. createView inflates the form and
 * adds one button per item, with ids set to the indices, checking the one equal to
 * initialSelected. A click records the chosen item, and submit hands it to the listener.
 */
package choicedialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.RadioFormBinding
import app.databinding.RadioItemBinding
import app.res.LayoutIds

class SingleChoiceViewModel<T>(
	private val onSelectedListener: (T) -> Unit = {}, private val items: List<T> = mutableListOf(),
	val initialSelected: T? = null, val mapper: (T) -> String = { it.toString() },
) {
	// Starts from initialSelected, so a preset choice can be submitted without a click.
	private var selected: T? = initialSelected
	
	// The submit button is enabled once the first item gets selected.
	private fun select(item: T) {
		if (selected == null) binding.submitButton.isEnabled = true
		selected = item
	}
	
	private fun notifySelected() {
		// Safe to unwrap here because submit is enabled only once selected is non-null, from
		// either initialSelected or a click.
		onSelectedListener(selected!!)
	}
	
	// Set in createView, so select must not run before the view exists.
	private lateinit var binding: RadioFormBinding
	fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
		binding = DataBindingUtil.inflate(inflater, LayoutIds.saas_single_choice, container, false)
		binding.apply {
				radioContainer.removeAllViews()
				
				items.forEachIndexed { index, item ->
					DataBindingUtil.inflate<RadioItemBinding>(inflater, LayoutIds.saas_single_choice_rb_item, binding.radioContainer, false)
						.apply {
							radioButton.text = mapper(item)
							// Compared by equality, so with duplicate items every equal button
							// starts checked.
							radioButton.isChecked = initialSelected == item
							radioButton.setOnClickListener {
								select(item)
							}
							// Ids become the item positions, for example 0, 1 and 2 for three
							// items.
							radioButton.id = index
							radioContainer.addView(this.root)
						}
				}
				
				submitButton.setOnClickListener { notifySelected() }
				// With no initial choice, submit stays disabled until select turns it on.
				submitButton.isEnabled = initialSelected != null
			}
		return binding.root
	}
}
