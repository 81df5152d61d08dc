/*
 * Gson model carrying polls as raw JSON objects alongside per-item errors, each pairing an id with
 * a message and an integer code; both lists start empty.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse
import com.google.gson.JsonObject

class PollsResponse : BaseResponse() {
    @SerializedName("polls")
    val polls: MutableList<JsonObject> = mutableListOf()

    @SerializedName("errors")
    val errors: MutableList<ResponseError> = mutableListOf()

    class ResponseError {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("error")
        var error: String? = null

        @SerializedName("code")
        var code: Int = 0
    }
}
