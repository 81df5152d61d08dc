/*
 * Access options: a dialog timeout in seconds (default 10), an optional item and an optional
 * comment.
 */
package app.access

data class AccessSettings(
        var dialogTimeoutSeconds: Int = 10,
        var item: AccessItem? = null,
        var comment: String? = null
)
