package app.data

import app.user2.BaseResponse
import ez.c_2

/**
 * nextEventId defaults to -1 and events to null when unset, so callers must handle both.
 */
class EventIdsResponse(
    @c_2("nextEventId")
    val nextEventId: Int = -1,
    @c_2("events")
    val events: List<Int>? = null
) : BaseResponse()
