/*
 * Shows a boolean preference as a labelled toggle whose state comes from valueGetter and whose
 * changes go to valueSetter.
 */
package debug

import android.widget.CompoundButton
import databinding.PartialDebugSwitchBinding as SwitchBinding
import app.profile5.SimpleItemAdapter
import app.res.LayoutIds

class DebugSwitchItem(private val label: String, val valueGetter: () -> Boolean, val valueSetter: (Boolean) -> Unit) : SimpleItemAdapter<SwitchBinding>() {
    override val layoutId: Int = LayoutIds.partial_debug_switch
    override fun bindItem(binding: SwitchBinding, payloads: List<Any>) {
        binding.toggle.text = label
        // Cleared first so that setting isChecked on a reused view does not fire the previous
        // listener and write a value.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = valueGetter()
        binding.toggle.setOnCheckedChangeListener { v, c -> onCheckedChanged(v, c)  }
    }

    private fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        // Writes only when the new state differs from the stored one.
        if (isChecked != valueGetter()) {
            valueSetter(isChecked)
        }
    }
}
