package app.feed

import app.api.ErrorResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Items stay as raw JsonObject entries under "data". Count is read but never exposed.
 */
class FeedResponse(
        @SerializedName("count")
        private val count: Int = 0,

        @SerializedName("data")
        val feedItems: List<JsonObject> = ArrayList()) : ErrorResponse()
