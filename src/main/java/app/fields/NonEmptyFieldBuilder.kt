/*
 * Builds form fields only for values that are present, returning null otherwise so the base
 * builder drops that setting.
 */
package app.fields

import app.entity5.Entity
import app.entity5.SearchParam
import form.field.FormField
import model.FormField as FormSettings

class NonEmptyFieldBuilder(entity: Entity) : FieldBuilder<FormField>(entity) {
    /**
     * Whitespace-only strings such as " " count as absent, while non-strings such as 0 or false
     * count as present.
     */
    private fun isPresent(value: Any?) = value !== null && (value !is String || value.isNotBlank())

    override fun createField(
        fieldName: String,
        title: String?,
        value: Any?,
        fieldType: SearchParam.ParamType,
        fieldSettings: FormSettings
    ) = if (isPresent(value)) {
        FormField(
            fieldName,
            title,
            value,
            fieldType
        )
    } else null
}
