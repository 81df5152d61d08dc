/*
 * Gson-mapped pairing of a user id with optional nested UserData.
 */
package app.model3

import com.google.gson.annotations.SerializedName

class UserEnvelope {

    @SerializedName("id")
    private val id: Int = 0

    @SerializedName("data")
    private val data: UserData? = null

}
