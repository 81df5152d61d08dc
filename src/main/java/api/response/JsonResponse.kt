package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse
import com.google.gson.JsonObject

/**
 * The whole "data" payload is kept as one JsonObject; it is null when absent.
 */
class JsonResponse : BaseResponse() {

    @SerializedName("data")
    var data: JsonObject? = null
}
