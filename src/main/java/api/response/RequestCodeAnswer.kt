/*
 * Model exposing the verificationToken inside "data"; data is nullable, while the token defaults
 * to an empty string.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse

data class RequestCodeAnswer(
    @SerializedName("data")
    val data: TokenInfo? = null
) : BaseResponse() {

    data class TokenInfo(
        @SerializedName("verificationToken")
        val verificationToken: String = ""
    )
}
