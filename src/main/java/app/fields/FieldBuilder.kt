/*
 * Turns a list of form settings into typed fields for one entity. buildFields runs each setting
 * through buildField and drops the nulls. A field's type comes from the entity's matching param,
 * or else from the kind of its parsed placeholder. Its value is the param's value when that is
 * non-null, and the placeholder otherwise. Subclasses build the actual field in createField and
 * may return null to skip it.
 */
package app.fields

import app.entity5.Entity
import app.entity5.SearchParam
import model.FormField as FormSettings
import app.settings.SettingsManager

abstract class FieldBuilder<Field : Any>(val entity: Entity) {
    private val settings = SettingsManager.getInstance()

    private fun buildField(fieldSettings: FormSettings, entity: Entity): Field? {
        val fieldName = fieldSettings.fieldName
        val param = entity.findParam(fieldName)
        var value: Any? = fieldSettings.placeholder?.let(::parsePlaceholder)
        // If there is no param and no placeholder, the type is null and the field is skipped
        // before any title or value work.
        val fieldType = resolveFieldType(param, value) ?: return null
        var title = fieldSettings.title
        // If the settings manager knows a rel type for this title, that rel type's name replaces
        // the title.
        settings.getRelType(title)?.name?.let { title = it }
        // A non-null param value overrides the placeholder, so the placeholder only survives when
        // the param is missing or empty.
        param?.getValue()?.let { value = it }
        return createField(fieldName, title, value, fieldType, fieldSettings)
    }

    /**
     * The param's type wins even when a placeholder parsed. With no param, placeholder "42"
     * becomes Int 42 and gives NUMBER, while "3.5" fails toIntOrNull and stays a STRING.
     */
    private fun resolveFieldType(param: SearchParam?, parsedPlaceholder: Any?): SearchParam.ParamType? = param?.valueType ?: when (parsedPlaceholder) {
        is String -> SearchParam.ParamType.STRING
        is Boolean -> SearchParam.ParamType.BOOLEAN
        is Number -> SearchParam.ParamType.NUMBER
        else -> null
    }

    // Tries a number first, then a boolean, and falls back to the raw text
    private fun parsePlaceholder(rawPlaceholder: String) = rawPlaceholder.toIntOrNull() ?: parseBoolean(rawPlaceholder) ?: rawPlaceholder
    /**
     * The match ignores case, so "TRUE" gives true; any other text gives null and falls back to
     * the raw string.
     */
    private fun parseBoolean(s: String) = when {
        s.equals("true", true) -> true
        s.equals("false", true) -> false
        else -> null
    }

    open fun buildFields(fieldSettingsList: List<FormSettings>): List<Field> = fieldSettingsList
        .mapNotNull { fieldSettings -> buildField(fieldSettings, entity) }

    abstract fun createField(
        fieldName: String,
        title: String?,
        value: Any?,
        fieldType: SearchParam.ParamType,
        fieldSettings: FormSettings
    ): Field?
}
