/*
 * Holds an error payload read by Gson: message, numeric code and optional extra JSON.
 */
package user.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class ErrorResponse (
    @SerializedName("message")  val message: String = "",
    @SerializedName("code") val code: Int = 0,
    @SerializedName("extra") val extra: JsonObject? = null
)
