/*
 * Send states of an access transaction; the list row shows the sent icon only for SENT.
 */
package app.access

enum class TransactionStatus {
    NOT_SENT, PENDING, SENT
}
