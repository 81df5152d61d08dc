package app.data.api

import app.access.AccessTransaction
import ez.c_2

data class UploadTransactionsRequest(
    @c_2("transactions")
    val transactions: List<TransactionsItem>
) {
    companion object {
        /**
         * Gives one item per transaction in the same order; an empty list gives an empty request.
         */
        fun fromTransactions(transactions: List<AccessTransaction>): UploadTransactionsRequest {
            return UploadTransactionsRequest(transactions.map { TransactionsItem.fromTransaction(it) })
        }
    }
}
