package app.comments

import android.view.View
import app.comments.source.CommentsSource
import app.entity5.Entity
import message.MessageItem

/** A comments source with its own header view, told each time the comments load. */
abstract class CommentItem(component: CommentsFragment, target: Entity) : CommentsSource(component, target) {

    val currentActivity get() = parentComponent.currentActivity

    abstract fun getRootView(): View

    override val headerView: View get() = getRootView()

    /** Whether the user may add a comment here. */
    abstract fun canComment(): Boolean

    open fun onCommentsChanged(comments: List<MessageItem>) {}

    override fun onCommentsLoaded(comments: List<MessageItem>) = onCommentsChanged(comments)
}
