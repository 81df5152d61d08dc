package app.data.api

import app.access.AccessTransaction
import ez.c_2

data class TransactionsItem(
    @c_2("author_id")
    val authorId: Int?,
    @c_2("uid")
    val uid: Int?,
    @c_2("content_type")
    val contentType: String?,
    @c_2("content_id")
    val contentId: Int?,
    @c_2("created")
    val created: Long,
    @c_2("comment")
    val comment: String?,
    @c_2("uuid")
    val uuid: String,
    @c_2("type")
    val type: String?,
    @c_2("url")
    val url: String?,
    @c_2("link")
    val link: String?,
) {
    companion object {
        /**
         * Maps one stored transaction to its upload form; created takes the transaction's
         * timestamp.
         */
        fun fromTransaction(accessTransaction: AccessTransaction): TransactionsItem = accessTransaction.run {
            val id: Int?
            val cType: String?

            // Access checks take the content from the checked item
            if (type == "access_check") {
                id = item?.id
                cType = item?.type
            } else {
                id = contentId
                cType = contentType
            }

            TransactionsItem(
                authorId = authorId,
                uid = uid,
                contentType = cType,
                contentId = id,
                created = timestamp,
                comment = comment,
                uuid = uuid,
                type = type,
                url = url,
                link = url,
            )
        }
    }
}
