/*
 * Builds and drives a masked phone number field. create inflates a layout whose root is itself the
 * TextInputLayout. The init block attaches a mask listener and a plain watcher, and both report
 * through the single onTextChanged callback. So one edit can send the callback both the digits the
 * mask extracts and the raw displayed text.
 */
package phone

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PhoneInputHolder(
    root: View,
    private val inputLayout: TextInputLayout,
    private val inputText: TextInputEditText,
) : BaseViewHolder(root) {

    companion object {
        fun create(ctx: Context, parent: ViewGroup?): PhoneInputHolder {
            val root: TextInputLayout = LayoutInflater.from(ctx)
                .inflate(LayoutIds.partial_input_layout_2, parent, false) as TextInputLayout

            val input: TextInputEditText = root.findViewById(ResourceIds.input)

            // The root view also serves as the input layout, so it is passed twice.
            return PhoneInputHolder(
                root, root, input
            )
        }
    }

    /**
     * Called by both watchers in init, with different forms of the same text.
     */
    var onTextChanged: (text: CharSequence?) -> Unit = {}

    fun setHint(hint: CharSequence?) {
        inputLayout.hint = hint
    }

    fun setText(text: CharSequence?) {
        inputText.setText(text)
    }

    init {
        // In the mask, 0 is a required digit and 9 an optional one. For example, 71234567890 shows
        // as +7 (123) 456-78-90, and between 2 and 7 digits are allowed after the last hyphen.
        val watcher = com.redmadrobot.inputmask.MaskedTextChangedListener(
            "+[0] ([000]) [000]-[00]-[0099999]",
            true,
            inputText,
            null,
            object : com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String,
                ) {
                    // Sends only the digits pulled out by the mask, without the formatting
                    // characters.
                    this@PhoneInputHolder.onTextChanged(extractedValue)
                }
            }
        )
        inputText.inputType = InputType.TYPE_CLASS_NUMBER
        // Set after inputType so typed characters are limited to digits plus the space,
        // parentheses, plus and hyphen that the mask inserts.
        inputText.keyListener = DigitsKeyListener.getInstance("0123456789 ()+-")
        inputText.addTextChangedListener(watcher)
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the full displayed text, formatting characters included.
                this@PhoneInputHolder.onTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }


}
