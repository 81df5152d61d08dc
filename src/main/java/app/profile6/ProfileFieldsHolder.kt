/*
 * Builds the form fields shown on a profile: five fixed fields whose labels come from string
 * resources through the app context, and three custom text fields whose labels come from the
 * settings manager. The list is exposed through the single FieldsProvider instance, and every
 * field is built with null as its third argument.
 */
package app.profile6

import model.FormField
import app.paging.getAppContext
import app.res.StringResources
import app.settings.SettingsManager

object ProfileFieldsHolder {

    val fieldsProvider = object : FieldsProvider() {
        // This is a getter, not a stored list, so each read rebuilds all eight fields from the
        // current resources and settings.
        override val fields: List<FormField>
            get() {
                val settingsMan = SettingsManager.getInstance()
                val infoFieldText2 = getAppContext()
                return listOf(
                    FormField("info", infoFieldText2.getString(StringResources.component_my_profile_field_info), null),
                    FormField("city", infoFieldText2.getString(StringResources.component_my_profile_field_city), null),
                    FormField("email", infoFieldText2.getString(StringResources.component_my_profile_field_email), null),
                    FormField("phone", infoFieldText2.getString(StringResources.component_my_profile_field_phone), null),
                    FormField(
                        "dateOfBirth",
                        infoFieldText2.getString(StringResources.component_my_profile_field_birth_date),
                        null
                    ),
                    FormField(
                        "custom_text_1",
                        settingsMan.getRelType("custom_text_1")?.name ?: "custom_text_1",
                        null
                    ),
                    FormField(
                        "custom_text_2",
                        settingsMan.getRelType("custom_text_2")?.name ?: "custom_text_2",
                        null
                    ),
                    FormField(
                        "custom_text_3",
                        settingsMan.getRelType("custom_text_3")?.name ?: "custom_text_3",
                        null
                    )
                )
            }
    }

    /**
     * Callers read fields only through this type.
     */
    abstract class FieldsProvider {
        abstract val fields: List<FormField>
    }
}
