/*
 * Carries event ids and the next event id, which starts at -1.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class EventIdsResponse(
    @SerializedName("nextEventId")
    val nextEventId: Int = -1,
    @SerializedName("events")
    val events: List<Int>? = null
) : BaseResponse()
