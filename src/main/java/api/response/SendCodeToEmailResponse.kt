/*
 * Model for "data" holding a verificationToken, both declared non-null and without defaults.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse

data class SendCodeToEmailResponse(
    @SerializedName("data")
    var data: Data
) : BaseResponse() {

    data class Data(
        @SerializedName("verificationToken")
        var verificationToken: String
    )
}
