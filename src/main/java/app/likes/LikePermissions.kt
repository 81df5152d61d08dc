package app.likes

import app.channel4.ChannelLinkViews
import app.entity5.Entity

/**
 * What the user may do with news: news live in the feed, so the feed's like and comment rights
 * apply.
 */
object LikePermissions {

    fun canLike(): Boolean = ChannelLinkViews.canLikeFeed()

    fun canComment(entity: Entity): Boolean = ChannelLinkViews.canCommentOnFeed(entity)
}
