package app.data

import app.user2.BaseResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The entities related to the given ones, as raw JSON under "data". */
class RelatedItemsResponse : BaseResponse() {
    @SerializedName("data")
    var data: List<JsonObject> = emptyList()
        private set
}
