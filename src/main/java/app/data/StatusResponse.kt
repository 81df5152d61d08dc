package app.data

import app.user2.BaseResponse
import ez.c_2

/**
 * status defaults to null, so a missing value must be handled apart from INACTIVE.
 */
class StatusResponse(
    @c_2("status")
    val status: Status? = null
) : BaseResponse() {

    enum class Status {
        @c_2("0")
        INACTIVE,

        @c_2("1")
        ACTIVE
    }

}
