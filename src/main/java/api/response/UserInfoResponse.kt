/*
 * Maps the JSON key "data" onto the userInfo property; the default UserInfo has zero id and
 * uniqueNumber, and null email, firstName and phone.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse

class UserInfoResponse(
    @SerializedName("data")
    val userInfo: UserInfo = UserInfo()
)  : BaseResponse() {

    data class UserInfo(
        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("email")
        val email: String? = null,

        @SerializedName("firstName")
        val firstName: String? = null,

        @SerializedName("phone")
        val phone: String? = null,

        @SerializedName("uniqueNumber")
        val uniqueNumber: Int = 0
    )

}
