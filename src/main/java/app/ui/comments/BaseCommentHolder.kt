package app.ui.comments

import android.view.View
import app.comments.CommentsFragment
import app.comments.source.CommentsSource
import app.disposable.Trackable
import app.entity5.Entity
import message.MessageItem

/**
 * A comments source whose header is a holder for the commented target. Its subscriptions live in
 * the fragment, so they end with it.
 */
abstract class BaseCommentHolder(val component: CommentsFragment, val target: Entity) :
    CommentsSource(component, target), Trackable by component {

    val activity get() = component.currentActivity

    abstract val rootView: View

    override val headerView: View get() = rootView

    /** Whether the user may add a comment to the target. */
    abstract fun isCommentEnabled(): Boolean

    /** Called each time the comments load. */
    open fun onCommentsUpdated(comments: MutableList<MessageItem>) {}

    override fun onCommentsLoaded(comments: List<MessageItem>) = onCommentsUpdated(comments.toMutableList())
}
