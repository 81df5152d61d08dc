/*
 * Gson model reading a single integer "total" under "data"; data stays null when absent.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse

class CountResponse : BaseResponse() {

    @SerializedName("data")
    var data: CountData? = null

    class CountData {
        @SerializedName("total")
        var total: Int = 0
    }
}
