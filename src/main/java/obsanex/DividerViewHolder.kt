package obsanex

import app.databinding.TextBinding4
import app.recycler.BindingHolder

class DividerViewHolder(binding: TextBinding4): BindingHolder<String, TextBinding4>(binding) {
    override fun onBind(model: String) {
        super.onBind(model)
        val wb = binding
        // The divider title fills contentText after the base binding has run.
        wb.contentText.text = model
    }
}
