/*
 * Wraps a list of AccessTransaction objects as one Gson upload body under the key "transactions".
 */
package app.data.api

import app.access.AccessTransaction
import com.google.gson.annotations.SerializedName

data class UploadTransactionsRequest(
    @SerializedName("transactions")
    val transactions: List<TransactionsItem>
) {
    companion object {
        fun fromTransactions(transactions: List<AccessTransaction>): UploadTransactionsRequest {
            // Each transaction is converted in order, and an empty input gives an empty list.
            return UploadTransactionsRequest(transactions.map { TransactionsItem.fromTransaction(it) })
        }
    }
}
