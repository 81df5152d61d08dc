/*
 * Adapts a Post to the AuthorInfo contract. The author is a UserVm for the post's profile, or
 * AnonymousAuthor when the post has none, and is built once on first use.
 */
package app.author

import app.item.Author
import app.post.Post
import java.util.Date
import java.util.concurrent.TimeUnit

class PostAuthor(val post: Post) : app.item.AuthorInfo {
    val sourcePost: Post get() = post

    override val authorName: String
        get() = post.info.orEmpty()

    val authorVm by lazy {
        val author = post.author
        if (author == null) {
            AnonymousAuthor
        } else {
            UserVm(author)
        }
    }

    // Uses the change time when the post was edited after creation, otherwise the creation time
    override val date: Date
        get() {
            // A changedAt of zero counts as never edited. Timestamps are in seconds, so a value of
            // 1700 becomes Date(1700000 ms).
            val ts = if (post.changedAt != post.createdAt && post.changedAt != 0L) {
                post.changedAt
            } else {
                post.createdAt
            }
            return Date(TimeUnit.SECONDS.toMillis(ts))
        }

    override val authorId: String
        get() = post.id.toString()

    val isAnonymous: Boolean get() = post.isMine

    override val author: Author
        get() = authorVm
}
