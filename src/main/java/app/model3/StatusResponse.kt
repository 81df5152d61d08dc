/*
 * Carries a single status string from the API, which can be set after parsing.
 */
package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class StatusResponse : ErrorResponse() {
    @SerializedName("status") private var status: String = ""

    fun setStatus(status: String) {
        this.status = status
    }
}
