/*
 * Gson-mapped rating summary with an average rating and a count, both defaulting to zero.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class RatingStats(
    @SerializedName("rating")
    val rating: Float = 0f,
    @SerializedName("count")
    val count: Int = 0,
) : BaseResponse()
