package api.response

import app.serialization.SerializedName
import app.user2.BaseResponse
import com.google.gson.l_2

/**
 * data is null when the response carries no "data" key.
 */
class SubmissionsResponse : BaseResponse() {
    @SerializedName("data")
    var data: SubmissionsData? = null

    /**
     * form is a single l_2, while submissions and users are lists.
     */
    class SubmissionsData {
        @SerializedName("submissions")
        var submissions: MutableList<l_2>? = null

        @SerializedName("form")
        var form: l_2? = null

        @SerializedName("users")
        var users: MutableList<l_2>? = null
    }
}
