package app.item

import java.util.Date

/**
 * The author line of a post: the author, the name shown and the time of the post.
 */
interface AuthorInfo {
    val author: Author
    val authorId: String
    val authorName: String
    val date: Date
}
