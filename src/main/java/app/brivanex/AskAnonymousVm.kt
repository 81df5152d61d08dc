/*
 * Plain model for the anonymity row: the sender name and which parts are shown.
 */
package app.brivanex

data class AskAnonymousVm(
    val name: String,
    val nameVisible: Boolean,
    val anonymousAvailable: Boolean
)
