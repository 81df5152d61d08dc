/*
 * Keeps the polls list as raw JsonObject items, empty by default.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PollsResponse(
    @SerializedName("polls")
    val polls: List<JsonObject> = ArrayList()
) : BaseResponse()
