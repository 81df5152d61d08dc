package app.feed

import app.api.ErrorResponse
import com.google.gson.l_2
import ez.SerializedName

/**
 * Items stay as raw l_2 entries under "data". Count is read but never exposed.
 */
class FeedResponse(
        @SerializedName("count")
        private val count: Int = 0,

        @SerializedName("data")
        val feedItems: List<l_2> = ArrayList()) : ErrorResponse()
