/*
 * Shows a labelled text field for a preference. The field is filled from valueGetter on bind and
 * is committed through valueSetter when focus leaves it with changed text.
 */
package debug

import android.text.InputType
import android.view.View
import app.databinding.TextInputBinding
import app.profile5.SimpleItemAdapter
import app.res.LayoutIds

class DebugTextItem(
    private val label: String,
    private val isNumeric: Boolean,
    val valueGetter: () -> String,
    val valueSetter: (String) -> Unit,
) : SimpleItemAdapter<TextInputBinding>() {
    override val layoutId: Int = LayoutIds.partial_debug_text_input

    override fun bindItem(binding: TextInputBinding, payloads: List<Any>) {
        binding.label = label
        binding.value = valueGetter()
        // The listener is replaced on every bind, so it always reads the binding of the item
        // currently shown.
        binding.input.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(binding, v, hasFocus)
        }
        binding.input.inputType = if (isNumeric) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
    }

    // Commits the edited text once the field loses focus and the value changed
    private fun onFocusChanged(binding: TextInputBinding, v: View?, hasFocus: Boolean) {
        val newText = binding.input.text.toString()
        // Comparing with valueGetter skips the write when focus leaves a field whose text was not
        // changed.
        if (!hasFocus && newText != valueGetter()) {
            valueSetter(newText)
        }
    }
}
