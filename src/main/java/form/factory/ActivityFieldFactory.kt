/*
 * Builds a read-only display item for a FormField. The field's type picks the branch, and string
 * fields are split further by field name into link, activity link, date or HTML text items.
 */
package form.factory

import android.app.Activity
import app.entity5.SearchParam
import app.ui.items.ActivityLinkItem
import app.ui.items.DateItem
import app.ui.items.HtmlTextItem
import app.ui.items.LinkItem
import app.ui.items.TextItem
import app.ui.label.ModelView
import form.field.FormField

class ActivityFieldFactory(private val activity: Activity) : FieldRenderer<FormField> {

    override fun create(vm: FormField): ModelView<FormField> {
        // The when has no else, so it compiles only while ParamType has exactly these three cases.
        return when (vm.type) {
            SearchParam.ParamType.STRING -> createStringField(vm.name, vm)
            SearchParam.ParamType.NUMBER -> TextItem(vm)
            SearchParam.ParamType.BOOLEAN -> TextItem(vm)
        }
    }

    private fun createStringField(name: String, vm: FormField): ModelView<FormField> {
        // Names are compared exactly, so a differing case such as "Phone" falls through to
        // HtmlTextItem.
        return when (name) {
            "phone" -> {
                LinkItem(activity, vm)
            }
            "email" -> {
                ActivityLinkItem(activity, vm)
            }
            "dateOfBirth" -> {
                DateItem(vm)
            }
            else -> HtmlTextItem(vm)
        }
    }
}
