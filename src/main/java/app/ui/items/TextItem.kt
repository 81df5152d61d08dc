/*
 * createView builds a labeled view from LabelFactory and keeps it in vh, and render writes the
 * field's title and value as plain text. Subclasses reuse vh to restyle the value or add
 * listeners.
 */
package app.ui.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import form.field.FormField
import app.ui.label.LabelFactory
import app.ui.label.LabeledView

open class TextItem(vm: FormField) : BaseItem(vm) {
    protected lateinit var vh: LabeledView<TextView>

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        vh = LabelFactory.createLabel(ctx)
        return vh.table
    }

    override fun render(model: FormField) {
        vh.label.text = model.title
        // A null value sets null text, which a TextView shows as empty.
        vh.viewToLabel.text = model.value?.toString()
    }
}
