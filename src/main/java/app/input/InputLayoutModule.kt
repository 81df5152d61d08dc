/*
 * Shows a text input as its own section, keeps the last typed text and reapplies hint, text and
 * enabled state on each bind; createView must run before onBindView, which reads the stored view.
 */
package app.input

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.component.ViewComponent
import app.place.BaseSection
import textinput.DefaultInputHandler
import textinput.InputBinder

class InputLayoutModule(
    parentComponent: ViewComponent,
    initialText: CharSequence? = null,
    private val hint: CharSequence? = null,
    private val enabled: Boolean = true,
    private val maxLength: Int? =null,
    private val textChangeListener: (CharSequence) -> Unit = {},
    private val styler: InputBinder = DefaultInputHandler()
) : BaseSection(parentComponent) {

    private var view: InputLayoutView? = null
    // Kept here so that a recreated view shows the last typed text rather than the initial one.
    private var text: CharSequence? = initialText

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = InputLayoutView.Factory.inflate(ctx, parent)
        view.textChangeListener = {onTextChanged(it)}
        this.view = view
        root = view.itemView
        maxLength?.let {
            view.inputLayout.counterMaxLength = it
            view.inputLayout.isCounterEnabled = true
        }
        return root
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        val view = this.view!!
        styler.bindInput(view.inputLayout, view.inputText)
        view.inputLayout.hint = hint
        // setText fires the view's text watcher, so textChangeListener also receives the restored
        // text while binding.
        view.inputText.setText(text)
        view.inputLayout.isEnabled = enabled
        view.inputText.isEnabled = enabled
    }

    fun onTextChanged(text: CharSequence?) {
        this.text = text
        // Null is passed on as empty, so the listener always receives a non-null value.
        textChangeListener(text ?: "")
    }

}
