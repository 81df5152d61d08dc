/*
 * Holds the transaction id from txn_id, null when the JSON omits it.
 */
package app.data

import app.user2.BaseResponse
import com.google.gson.annotations.SerializedName

class TransactionResponse(
    @SerializedName("txn_id")
    val transactionId: Int? = null) : BaseResponse()
