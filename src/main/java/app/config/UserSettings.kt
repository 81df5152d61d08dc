/*
 * User form settings: a field-order flag and form field settings, off and empty by default.
 */
package app.config

import model.FormField
import com.google.gson.annotations.SerializedName

data class UserSettings(
        @SerializedName(value = "useSpecialFieldOrder")
        val useSpecialFieldOrder: Boolean = false,
        @SerializedName(value = "fieldsSettings")
        val fieldSettings: List<FormField> = emptyList()
    )
