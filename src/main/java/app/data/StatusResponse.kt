/*
 * Maps a status string to an enum: "0" gives INACTIVE and "1" gives ACTIVE. The status is null
 * when missing.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class StatusResponse(
    @SerializedName("status")
    val status: Status? = null
) : BaseResponse() {

    enum class Status {
        @SerializedName("0")
        INACTIVE,

        @SerializedName("1")
        ACTIVE
    }

}
