/*
 * Holds the divider binding and writes the bound title string into its content text view.
 */
package obsanex

import app.databinding.ItemZalveroEventDividerBinding
import app.recycler.BindingHolder

class DividerViewHolder(binding: ItemZalveroEventDividerBinding): BindingHolder<String, ItemZalveroEventDividerBinding>(binding) {
    override fun onBind(model: String) {
        super.onBind(model)
        val wb = binding
        wb.contentText.text = model
    }
}
