/*
 * Common contract of the field factories: null means no view.
 */
package form.factory

import app.ui.label.ModelView
import form.field.NamedItem

interface FieldRenderer<Field : NamedItem> {

    fun create(vm: Field): ModelView<out Field>?
}
