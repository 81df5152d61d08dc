/*
 * Generic model for a "data" object holding a Model list and an integer total, which default to
 * empty and zero.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.user2.BaseResponse

data class ListDataResponse<Model : Any>(
    @SerializedName("data")
    var data: Data<Model>
) : BaseResponse() {

    data class Data<Model>(
        @SerializedName("list")
        val list: List<Model> = mutableListOf(),
        @SerializedName("total")
        val total: Int = 0
    )
}
