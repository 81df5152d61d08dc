/*
 * Gson model whose nullable "data" groups submissions, a form and users as raw JSON; any field
 * absent from the payload stays null, so each one needs a null check.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse
import com.google.gson.JsonObject

class SubmissionsResponse : BaseResponse() {
    @SerializedName("data")
    var data: SubmissionsData? = null

    /**
     * form is a single JsonObject, while submissions and users are lists.
     */
    class SubmissionsData {
        @SerializedName("submissions")
        var submissions: MutableList<JsonObject>? = null

        @SerializedName("form")
        var form: JsonObject? = null

        @SerializedName("users")
        var users: MutableList<JsonObject>? = null
    }
}
