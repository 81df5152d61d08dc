/*
 * Per-item upload error tying an integer code and a message to a uuid.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UploadTransactionError(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("error")
    val error: String = "",
    @SerializedName("uuid")
    val uuid: String = ""
)
