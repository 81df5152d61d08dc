/*
 * Generic response wrapper whose payload comes from the "data" field and defaults to null.
 */
package app.access

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

data class EntityResponse<T>(
    @SerializedName("data")
    var data: T? = null
) : BaseResponse()
