/*
 * Sets the label's title to the divider string, after the base class has bound the model.
 */
package app.alphabet

import app.databinding.LabelBinding
import app.recycler.BindingHolder

class AlphabeticDividerViewHolder(binding: LabelBinding) : BindingHolder<String, LabelBinding>(binding) {


    override fun onBind( model: String ) {

        super.onBind( model )
        binding.tvTitle.text = model
    }


}
