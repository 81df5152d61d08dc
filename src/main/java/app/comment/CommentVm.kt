/*
 * Holds a comment along with its context and avatar callback. The date text is formatted once,
 * lazily, using a pattern from string resources.
 */
package app.comment

import android.content.Context
import app.R
import message.MessageItem
import app.profile3.Profile
import org.threeten.bp.format.DateTimeFormatter

data class CommentVm(
    val ctx: Context,
    val comment: MessageItem,
    val onAvatarClick: (Profile?) -> Unit
) {
    val dateDisplay: String by lazy {
        comment.created.format(DateTimeFormatter.ofPattern(ctx.getString(R.string.comment_date_format)))
    }

    /**
     * Context and callback are ignored, so equality and hash depend only on the comment.
     */
    override fun equals(other: Any?) = other is CommentVm && other.comment == comment

    override fun hashCode() = comment.hashCode()

    override fun toString() = "$comment $dateDisplay"
}
