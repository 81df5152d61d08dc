/*
 * Upload outcome: a required result string and a nullable list of per-transaction errors.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UploadTransactionsResponse(
    @SerializedName("result")
    var result: String,
    @SerializedName("errors")
    var errors: MutableList<UploadTransactionError>? = null
)
