/*
 * Holds one access transaction record: its author, target content, time, send status and optional
 * access item. Identity rests only on the uuid, which defaults to a fresh random value.
 */
package app.access

import java.util.UUID

data class AccessTransaction(
    val authorId: Int?,
    val uuid: String = UUID.randomUUID().toString(),
    val timestamp: Long,
    val status: TransactionStatus,
    val contentId: Int?,
    val contentType: String?,
    val item: AccessItem? = null,
    val comment: String?,
    val type: String?,
    val url: String?,
    val uid: Int? = null
) {
    /**
     * Two records are equal exactly when their uuids match, so copies that differ only in status
     * or comment still compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessTransaction) return false

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    companion object {

    }
}
