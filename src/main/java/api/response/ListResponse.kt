/*
 * Model where "data" is the list itself, beside a sibling "count"; dataList just returns data.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse

data class ListResponse<Model>(
    @SerializedName("data")
    val data: List<Model> = mutableListOf(),
    @SerializedName("count")
    val count: Int = 0
) : BaseResponse() {
    val dataList get() = data
}
