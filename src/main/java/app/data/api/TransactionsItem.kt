/*
 * Converts an AccessTransaction into the Gson item used when uploading transactions. Most fields
 * are copied across unchanged. Only the content id and content type depend on the transaction
 * type: they come either from the transaction's own fields or from its nested item.
 */
package app.data.api

import app.access.AccessTransaction
import com.google.gson.annotations.SerializedName

data class TransactionsItem(
    @SerializedName("author_id")
    val authorId: Int?,
    @SerializedName("uid")
    val uid: Int?,
    @SerializedName("content_type")
    val contentType: String?,
    @SerializedName("content_id")
    val contentId: Int?,
    @SerializedName("created")
    val created: Long,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("link")
    val link: String?,
) {
    companion object {
        fun fromTransaction(accessTransaction: AccessTransaction): TransactionsItem = accessTransaction.run {
            val id: Int?
            val cType: String?

            // Access checks take the content from the checked item
            if (type == "access_check") {
                // A missing item leaves both the content id and the content type null, even if the
                // transaction has its own content fields.
                id = item?.id
                cType = item?.type
            } else {
                id = contentId
                cType = contentType
            }

            // The transaction's url fills both url and link, and its timestamp becomes created.
            // The chosen id and cType replace the transaction's own content fields.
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
