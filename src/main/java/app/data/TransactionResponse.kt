package app.data

import app.user2.BaseResponse
import ez.c_2

/**
 * Stays null unless set; null is distinct from any id.
 */
class TransactionResponse(
    @c_2("txn_id")
    val transactionId: Int? = null) : BaseResponse()
