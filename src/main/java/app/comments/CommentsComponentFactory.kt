/*
 * Chooses the comments source for a CommentsFragment from the entity's type string. Submissions
 * get TitleViewModel and news gets NewsCommentItem. Posts, and any type not listed, get a
 * PostCommentViewHolder built with a channel type parsed from the fragment's "channelType" param.
 */
package app.comments

import app.comments.source.CommentsSource
import app.comments.source.TitleViewModel
import app.entity5.Entity
import app.news.comment.NewsCommentItem
import app.post.Channel
import ui.comments.PostCommentViewHolder

object CommentsComponentFactory {

    private fun createDefaultComponent(
        component: CommentsFragment,
        entityObject: Entity
    ): PostCommentViewHolder {
        // This is the same key that CommentsFragment.buildPostRequest writes as a channel machine
        // name; fromMachineName is handed whatever getString returns.
        val channelParam = component.params.getString("channelType")
        val channelType = Channel.ChannelType.fromMachineName(channelParam)
        return PostCommentViewHolder(
            component,
            entityObject,
            channelType
        )
    }

    fun create(component: CommentsFragment, entityObject: Entity): CommentsSource {
        // "post" and the else branch share one fallback, so a new type string falls through to
        // PostCommentViewHolder unless it gets its own branch.
        return when (entityObject.type) {
            "submission" -> {
                TitleViewModel(component, entityObject)
            }
            "news" -> {
                NewsCommentItem(component, entityObject)
            }
            "post" -> {
                createDefaultComponent(component, entityObject)
            }
            else -> {
                createDefaultComponent(component, entityObject)
            }
        }
    }
}
