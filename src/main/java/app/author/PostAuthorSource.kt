/*
 * Exposes a post's display fields; by default, fetchPost returns sourcePost unchanged.
 */
package app.author

import app.item.Author
import app.post.Post
import java.util.Date

interface PostAuthorSource {
    val title: String
    val subtitle: String
    val date: Date
    val author: Author
    val sourcePost: Post

    fun fetchPost(): Post = sourcePost
}
