package api.response

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * The user found by a scanned QR code, under "data.user".
 */
class UserByQrResponse(
    @SerializedName("data")
    val data: Data = Data()
) : BaseResponse() {

    class Data(
        @SerializedName("user")
        val user: UserInfoResponse.UserInfo = UserInfoResponse.UserInfo()
    )
}
