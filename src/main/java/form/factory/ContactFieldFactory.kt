/*
 * Builds an editable input view for a MutableFormField. A "phone" field gets a PhoneFieldHolder
 * and "email" gets the email variant of TextInputItemView; every other field, string or not, gets
 * a plain TextInputItemView.
 */
package form.factory

import app.entity5.SearchParam
import app.ui.label.ModelView
import form.field.MutableFormField
import ui.textinput.TextInputItemView
import userpoint.phonefield.PhoneFieldHolder

class ContactFieldFactory: FieldRenderer<MutableFormField> {

    override fun create(vm: MutableFormField): ModelView<MutableFormField> {
         // There is no else branch, so a new ParamType case stops compilation until it is handled
         // here.
         return when (vm.type) {
            SearchParam.ParamType.STRING -> createContactField(vm.name, vm)
            SearchParam.ParamType.NUMBER -> TextInputItemView.create(vm)
            SearchParam.ParamType.BOOLEAN -> TextInputItemView.create(vm)
        }
    }

    private fun createContactField(name: String,vm: MutableFormField): ModelView<MutableFormField> {
        return  when (name) {
            "phone" -> {
                PhoneFieldHolder(vm)
            }
            "email" -> {
                TextInputItemView.createEmail(vm)
            }
            else -> TextInputItemView.create(vm)
        }
    }

}
