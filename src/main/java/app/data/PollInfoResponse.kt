package app.data

import app.user2.BaseResponse
import ez.c_2
import poll.PollInfo

class PollInfoResponse : BaseResponse() {
    /**
     * lateinit: equals, hashCode and toString throw until polls is set.
     */
    @c_2("polls")
    lateinit var polls: List<PollInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollInfoResponse) return false

        if (polls != other.polls) return false

        return true
    }

    override fun hashCode(): Int {
        return polls.hashCode()
    }

    override fun toString(): String {
        return "GetPollInfoResponse(polls=$polls)"
    }

}
