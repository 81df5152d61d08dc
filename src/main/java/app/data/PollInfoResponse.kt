/*
 * Wraps the poll info list read from the polls key. Equality and hashing follow that list.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName
import poll.PollInfo

class PollInfoResponse : BaseResponse() {
    @SerializedName("polls")
    lateinit var polls: List<PollInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollInfoResponse) return false

        if (polls != other.polls) return false

        return true
    }

    override fun hashCode(): Int {
        // polls is lateinit, so hashCode, equals and toString throw when the JSON had no polls
        // key.
        return polls.hashCode()
    }

    override fun toString(): String {
        return "GetPollInfoResponse(polls=$polls)"
    }

}
