package app.item

/**
 * Who wrote a post, a comment or a message, as the list shows them.
 */
interface Author {
    val id: String
    val fullName: String

    /**
     * The key the avatar image is loaded by.
     */
    val avatarKey: String
}
