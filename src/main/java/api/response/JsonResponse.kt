package api.response

import app.serialization.SerializedName
import app.user2.BaseResponse
import com.google.gson.l_2

/**
 * The whole "data" payload is kept as one l_2; it is null when absent.
 */
class JsonResponse : BaseResponse() {

    @SerializedName("data")
    var data: l_2? = null
}
