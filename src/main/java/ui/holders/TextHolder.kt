/*
 * Shows a String model by assigning it to the binding's text after the base bind.
 */
package ui.holders

import app.databinding.StringBinding
import app.recycler.BindingHolder

class TextHolder(binding: StringBinding) : BindingHolder<String, StringBinding>(binding) {

	override fun onBind( model: String) {
		super.onBind(model)
		binding.text = model
	}
}
