/*
 * Response holding either personal-data consent or an error, both nullable and null when absent.
 */
package app.config

import com.google.gson.annotations.SerializedName
import user.model.ErrorResponse

data class UserPersonalData(
    @SerializedName(value = "data")
    val data: PersonalData? = null,
    @SerializedName(value = "error")
    val error: ErrorResponse? = null
)
