package app.data

import app.user2.BaseResponse
import com.google.gson.l_2
import ez.c_2

/**
 * Defaults to an empty list rather than null, unlike PollsAndQuizzesResponse.
 */
class PollsResponse(
    @c_2("polls")
    val polls: List<l_2> = ArrayList()
) : BaseResponse()
