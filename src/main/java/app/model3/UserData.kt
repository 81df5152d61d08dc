/*
 * Gson-mapped set of user profile fields. Every property is private with an empty-string default,
 * so a missing JSON key leaves "" and no Kotlin code outside the class can read any value.
 */
package app.model3

import com.google.gson.annotations.SerializedName

class UserData {
    @SerializedName("first_name")
    private val firstName: String = ""

    @SerializedName("last_name")
    private val lastName: String = ""

    @SerializedName("job")
    private val job: String = ""

    @SerializedName("avatar")
    private val avatar: String = ""

    @SerializedName("mail")
    private val mail: String = ""

    @SerializedName("company")
    private val company: String = ""

    @SerializedName("city")
    private val city: String = ""
}
