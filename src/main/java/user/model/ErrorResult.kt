package user.model

import com.google.gson.annotations.SerializedName

open class ErrorResult(
    @SerializedName("error") val error: ErrorResponse? = null
) {

    /**
     * True exactly when error is null. Its code and message are never checked.
     */
    fun isSuccessful(): Boolean {
        return error == null
    }

    /** isSuccessful() under the name the SaaS event-list callers use. */
    val isOk: Boolean get() = isSuccessful()
}
