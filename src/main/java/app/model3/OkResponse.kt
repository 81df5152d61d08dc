package app.model3

import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

/** A response that carries nothing but success (or its error). */
class OkResponse : ErrorResponse() {
    @SerializedName("status")
    private var statusValue: String? = null

    fun getStatus(): String? = statusValue

    fun setStatus(status: String?) {
        statusValue = status
    }
}
