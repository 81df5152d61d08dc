/*
 * Form field holder that shows a MutableFormField as a Material text input. createView builds the
 * layout with a themed context and the edit text with the plain one. It then lets the chosen
 * TextInputStyler style both and nests the edit text in the layout. render fills the hint and text
 * from the model. The Factory companion chooses the styler, either default colours only or those
 * plus an e-mail input type.
 */
package ui.textinput

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.res.StyleIds
import app.ui.label.LabelFactory
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import form.field.MutableFormField
import userpoint.phonefield.BaseFieldHolder

class TextInputItemView private constructor(
    vm: MutableFormField,
    private val styler: TextInputStyler
) : BaseFieldHolder(vm) {

    /**
     * Set only in createView, so calling render before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputLayout: TextInputLayout
    private lateinit var inputEditText: TextInputEditText

    override fun createView(
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        inputLayout = TextInputLayout(
            ContextThemeWrapper(ctx, StyleIds.GeneralTextInputLayoutTheme_CreateEvent)
        )
        inputEditText = TextInputEditText(ctx)

        styler.applyStyle(inputLayout, inputEditText)

        inputLayout.addView(inputEditText)
        return inputLayout
    }

    override fun render(model: MutableFormField) {
        this.inputLayout.hint = LabelFactory.buildTitleWithMarker(model)
        // A null value sets null text through the safe call, and any other value is shown through
        // its toString.
        this.inputEditText.setText(model.value?.toString())
    }

    companion object Factory {
        fun createDefault(vm: MutableFormField): TextInputItemView {
            return TextInputItemView(vm, DefaultTextInputStyler())
        }

        fun createWithInputType(vm: MutableFormField): TextInputItemView {
            return TextInputItemView(vm, InputTypeTextInputStyler())
        }

        // The names the form field factories use: a plain input, and one for e-mail addresses.
        fun create(vm: MutableFormField): TextInputItemView = createDefault(vm)

        fun createEmail(vm: MutableFormField): TextInputItemView = createWithInputType(vm)

        class InputTypeTextInputStyler : DefaultTextInputStyler() {

            override fun applyStyle(
                til: TextInputLayout,
                tiet: TextInputEditText
            ) {
                super.applyStyle(til, tiet)
                // The e-mail variation is combined with the text class by bitwise or, and
                // assigning it replaces the edit text's input type after the default colours are
                // applied.
                tiet.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        }
    }
}
