/*
 * Holds a Material text input layout and its edit text, forwards each text change, typed or set in
 * code, to a replaceable listener, and applies a view model's text and counter limit; the
 * companion inflates the layout and finds both views.
 */
package app.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import app.ui.list.ItemViewHolder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import textinput.InputBinder

class InputLayoutView(
    root: View,
    val inputLayout: TextInputLayout,
    val inputText: TextInputEditText
) : ItemViewHolder(root) {

    /**
     * A no-op until an owner assigns it; the watcher reads it at each change, so reassigning takes
     * effect at once.
     */
    var textChangeListener: (CharSequence?) -> Unit = {}

    init {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Receives the whole current text, not just the changed range.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textChangeListener(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun applyTransparentBackground() {
        val color = ColorIds.transparent
        inputText.backgroundTintList =
            AppCompatResources.getColorStateList(context, color)
        inputText.setBackgroundColor(
            ContextCompat.getColor(context, color)
        )
    }

    fun setHintRes(hintRes: Int) {
        setHint(getString(hintRes))
    }

    fun setHint(hint: CharSequence?) {
        inputLayout.hint = hint
    }

    fun bind(vm: InputLayoutModuleVm) {
        // setText triggers the watcher above, so textChangeListener runs for this programmatic
        // update too.
        inputText.setText(vm.text)
        // A null limit turns the counter off and stores 0; for example, maxSymbols = 140 shows a
        // counter up to 140.
        inputLayout.isCounterEnabled = vm.maxSymbols!=null
        inputLayout.counterMaxLength = vm.maxSymbols ?: 0
    }

    fun applyStyle(styler: InputBinder) {
        styler.bindInput(inputLayout, inputText)
    }

    companion object Factory : ViewBinder<InputLayoutView>() {
        val FACTORY get() = this
        override fun inflateView(ctx: Context, parent: ViewGroup?): View {
            return LayoutInflater.from(ctx).inflate(
                LayoutIds.partial_input_layout_2,
                parent,
                false
            )
        }

        override fun bind(v: View): InputLayoutView {
            // The inflated root must itself be a TextInputLayout; the edit text is looked up
            // inside it.
            val inputLayout = v as TextInputLayout
            val inputText = v.findViewById<TextInputEditText>(ResourceIds.input)
            return InputLayoutView(v, inputLayout, inputText)
        }
    }
}
