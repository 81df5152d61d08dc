/*
 * Shows a labelled button as a list row and runs the supplied callback on each click.
 */
package debug

import android.view.View
import app.databinding.MaterialButtonBinding
import app.profile5.SimpleItemAdapter
import app.res.LayoutIds

class DebugButtonItem(private val label: String, val onClickListener: () -> Unit) : SimpleItemAdapter<MaterialButtonBinding>() {
    override val layoutId: Int = LayoutIds.partial_debug_button

    override fun bindItem(binding: MaterialButtonBinding, payloads: List<Any>) {
        binding.button.text = label
        // The click is forwarded with its view, which the handler ignores.
        binding.button.setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View) {
        onClickListener()
    }
}
