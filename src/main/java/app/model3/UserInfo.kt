/*
 * Gson-mapped user profile that also carries ErrorResponse fields. It uses the same JSON keys as
 * UserData, and each field defaults to an empty string when the key is missing.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class UserInfo : ErrorResponse() {
    @SerializedName("first_name")
    private val firstName: String = ""

    @SerializedName("last_name")
    private val lastName: String = ""

    @SerializedName("job")
    private val job: String = ""

    /**
     * Avatar is the only field readable from outside the class.
     */
    @SerializedName("avatar")
    val avatar: String = ""

    @SerializedName("mail")
    private val mail: String = ""

    @SerializedName("company")
    private val company: String = ""

    @SerializedName("city")
    private val city: String = ""
}
