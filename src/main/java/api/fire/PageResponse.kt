/*
 * Holds one page of results: count and data default to 0 and an empty list, next to the
 * ErrorResponse fields.
 */
package api.fire

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

open class PageResponse<T>(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("data") val data: List<T> = ArrayList()
) : ErrorResponse()
