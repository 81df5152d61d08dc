/*
 * Response wrapper that adds a boolean "status", false when absent.
 */
package app.config

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class StatusResponse : BaseResponse() {

    @SerializedName("status")
    val status: Boolean = false
}
