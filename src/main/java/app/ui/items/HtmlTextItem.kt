/*
 * Shows a form field's title and renders its value as HTML in the label's value view through the
 * setHtmlText extension.
 */
package app.ui.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import form.field.FormField
import app.html.setHtmlText
import app.ui.label.LabelFactory
import app.ui.label.LabeledView

class HtmlTextItem(vm: FormField) : BaseItem(vm) {
    protected lateinit var vh: LabeledView<TextView>

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        // render reads vh, so createView must run before it.
        vh = LabelFactory.createLabel(ctx)
        return vh.table
    }

    override fun render(model: FormField) {
        vh.label.text = model.title
        // A null value is passed on as null, not as the text "null".
        vh.viewToLabel.setHtmlText(model.value?.toString())
    }
}
