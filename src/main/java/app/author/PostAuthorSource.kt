package app.author

import app.item.AuthorInfo
import app.post.Post

/**
 * Author details that are derived from a single post.
 */
interface PostAuthorSource : AuthorInfo {
    val post: Post
}
