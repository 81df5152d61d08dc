/*
 * Nullable consent flag; null means the JSON omitted the agreement field.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class PersonalData(
    @SerializedName(value = "agreementProcessingPersonalData")
    val agreementProcessingPersonalData: Boolean? = null
)
