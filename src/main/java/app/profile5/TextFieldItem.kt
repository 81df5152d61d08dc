/*
 * Edits one text value in a profile list row. textInput holds the text the layout binds to, and
 * every change to it calls onTextChanged. The row can take focus once, on its first bind, and it
 * switches between single-line and multi-line input. It is valid when the text is not blank and
 * changed when the text differs from initialText.
 */
package app.profile5

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.databinding.Observable
import app.data.FireDataModel
import app.databinding.EditTextBinding2
import app.res.LayoutIds

open class TextFieldItem(
    val title: String,
    private val initialText: String,
    val onTextChanged: (String) -> Unit = { },
    private var initialFocus: Boolean = false,
    val onClicked: (EditText) -> Unit = { },
    val singleLine: Boolean = true
) : SimpleItemAdapter<EditTextBinding2>(),
    Validatable, EducationStateListener {
    override val layoutRes = LayoutIds.item_my_profile_editable_text
    private var wrongFlag = false
    val wrongBacking = BooleanObservable(false)
    override var wrong: Boolean by wrongBacking
    val editableBacking = BooleanObservable(false)
    override var editable: Boolean by editableBacking
    val errorState = BooleanObservable(false)

    val textInput: FireDataModel = FireDataModel(initialText).apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Every change is reported, including ones made by the layout binding. A null
                // value is reported as "".
                onTextChanged(textInput.get() ?: "")
            }

        })
    }

    override fun bindView(holder: SimpleItemViewHolder<EditTextBinding2>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Clearing the flag makes later rebinds leave focus alone.
        if (initialFocus) {
            initialFocus = false
            holder.binding.editText.requestFocus()
        }
        holder.binding.editText.apply {
            setSingleLine(singleLine)
            // In a multi-line field the keyboard's Enter key is not turned into an action. A
            // single-line field resets the options to 0.
            imeOptions = if (!singleLine) EditorInfo.IME_FLAG_NO_ENTER_ACTION else 0
        }
    }

    // The layout binds this item as its view model.
    override fun bindItem(binding: EditTextBinding2, payloads: List<Any>) {
        super.bindItem(binding, payloads)
        binding.setViewModel(this)
    }

    override fun getViewHolder(v: View): SimpleItemViewHolder<EditTextBinding2> {
        val vh = super.getViewHolder(v)
        // A holder is never recycled, so each row keeps its own EditText.
        vh.setIsRecyclable(false)
        return vh
    }

    override var isEnabled: Boolean
        get() = wrongFlag
        set(enabled) {
            wrongFlag = enabled
        }

    override fun isChanged(): Boolean = textInput.get() != initialText

    // Null text is invalid, and so is text with only spaces, such as "  ".
    override fun allItemsValid(): Boolean =
        textInput.get()?.let { !it.isBlank() } ?: false
}
