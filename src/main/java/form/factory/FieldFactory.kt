/*
 * Dispatches a NamedItem by its runtime type to a new ActivityFieldFactory or ContactFieldFactory
 * on each call; any other NamedItem yields null.
 */
package form.factory

import android.app.Activity
import app.ui.label.ModelView
import form.field.FormField
import form.field.MutableFormField
import form.field.NamedItem

class  FieldFactory(private val activity: Activity): FieldRenderer<NamedItem> {

    override fun create(vm: NamedItem): ModelView<out NamedItem>? {
        return if ( vm is FormField ){
            ActivityFieldFactory(activity).create(vm)
        } else if ( vm is MutableFormField ){
            ContactFieldFactory().create(vm)
        } else {
            null
        }
    }

}
