/*
 * Wraps one Post with its Channel, display flags and click callbacks as a chatkit IMessage and a
 * PostAuthorSource, reading author fields from a PostAuthor delegate. The secondary constructor
 * takes a Neighborhood and uses the companion helpers to derive avatar visibility, whether to show
 * the name, and a date prefix, grouping consecutive posts by one author created under 300 apart.
 * Derived flags are lazy and read only the post and channel vals.
 */
package app.model

import android.view.View
import android.widget.CompoundButton
import app.author.PostAuthor
import app.author.PostAuthorSource
import app.channel4.ChannelLinkViews
import app.channel5.Neighborhood
import app.component.BaseComponent
import app.post.Channel
import app.post.Post
import app.profile3.Profile
import app.util2.isThisMonth
import app.time.secondsToDate
import java.util.Date
import kotlin.math.abs
import app.item.Author
import formatting.DateFormatter
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser

class DetailedPostItem(
    val parent: BaseComponent,
    val channel: Channel,
    val post: Post,
    val selected: Boolean,
    val avatarVisibility: Int,
    val areLikesVisible: Boolean,
    val showName: Boolean,
    val changedTime: String,
    val onAvatarClick: (Author) -> Unit,
    val onLikeClick: (Post, CompoundButton, Boolean) -> Unit,
    val onCommentClick: (Post) -> Unit,
    val onLongClick: (DetailedPostItem, View) -> Unit,
    val onLinkClick: (String) -> Unit,
    val onPhoneClick: (String) -> Unit,
    val onUserClick: (Profile) -> Unit,
    val onRepliedMessageClick: (Int) -> Unit
) : PostAuthorSource, IMessage {

    /**
     * Every PostAuthorSource member below reads through this one delegate, built once from the
     * same post.
     */
    private val postDelegate = PostAuthor(post)
    val isSelected get() = selected
    val isLikesVisible get() = areLikesVisible
    val isShowName get() = showName

    /**
     * Each lazy flag is computed on first read and then cached, which stays consistent only
     * because post and channel are vals.
     */
    val isReplyVisible: Boolean by lazy {
        post.changedAt != 0L && !post.isDeleted
    }
    val isEditable: Boolean by lazy { post.isForwarded && !post.isDeleted }
    val isPinned: Boolean by lazy { post.isReplied && !post.isDeleted }
    val isHighlighted get() = isPinned
    // The same flags under the names the message holders read: the forwarded block, the "changed"
    // label and the comments button.
    val isMarked get() = isEditable
    val isVisibleNow get() = isGrouped
    val isLongVisible get() = isSystemPost
    override fun getId(): String = post.id.toString()
    override fun getCreatedAt(): Date = secondsToDate(post.createdAt)
    /**
     * A new anonymous IUser is built on every call, carrying the id of author from the delegate.
     */
    override fun getUser(): IUser = object : IUser { override fun getId() = author.id }
    val isSystemPost: Boolean by lazy { ChannelLinkViews.canViewCommentsOnChannel(channel.entity) }
    /**
     * Same test as the guard in formatDate: createdAt 1000 with changedAt 1500 on a live post
     * gives true, while changedAt 0 or equal to createdAt gives false.
     */
    val isGrouped by lazy {
        post.changedAt != post.createdAt && post.changedAt != 0L && !post.isDeleted
    }

    val authorId by lazy { post.asset }
    /**
     * Built once, on first read, from post.asset and the parent component.
     */
    val userInfo by lazy {
        ChannelLinkViews.createLinkComponent(authorId, parent)
    }
    val isAnswered: Boolean
        get() = postDelegate.isAnonymous

    val dateLabel: String
        get() = post.imageUrl

    override val title: String
        get() = postDelegate.authorName
    override val date: Date
        get() = postDelegate.date
    override val subtitle: String
        get() = postDelegate.authorId
    override val sourcePost: Post
        get() = postDelegate.sourcePost
    override val author: Author
        get() = postDelegate.author

    /**
     * Derives avatarVisibility from the newer post, showName from the older post and changedTime
     * from the post itself; all other arguments pass through unchanged.
     */
    constructor(
        parent: BaseComponent,
        channel: Channel,
        selected: Boolean,
        neighborhood: Neighborhood,
        areLikesVisible: Boolean,
        onAvatarClick: (Author) -> Unit,
        onLikeClick: (Post, CompoundButton, Boolean) -> Unit,
        onCommentClick: (Post) -> Unit,
        onLongClick: (DetailedPostItem, View) -> Unit,
        onLinkClick: (String) -> Unit,
        onPhoneClick: (String) -> Unit,
        onUserClick: (Profile) -> Unit,
        onRepliedMessageClick: (Int) -> Unit
    ) : this(
        parent,
        channel,
        neighborhood.post,
        selected,
        replyOffset(neighborhood.post, neighborhood.newer, channel),
        areLikesVisible,
        isGroupedWithOlder(neighborhood.post, neighborhood.older, channel),
        formatDate(neighborhood.post),
        onAvatarClick,
        onLikeClick,
        onCommentClick,
        onLongClick,
        onLinkClick,
        onPhoneClick,
        onUserClick,
        onRepliedMessageClick
    )

    companion object {
        // Empty for unchanged or deleted posts and for changes made this month; otherwise the
        // change date as day number and full month name, followed by a comma.
        private fun formatDate(post: Post): String =
            if (post.changedAt != post.createdAt && post.changedAt != 0L && !post.isDeleted) {
                if (secondsToDate(post.changedAt).isThisMonth())
                    ""
                else
                    DateFormatter.format(
                        secondsToDate(post.changedAt),
                        "d MMMM"
                    ) + ","
            } else ""

        // Returns a view visibility: 4 (INVISIBLE) when grouped with the newer post,
        // 0 (VISIBLE) otherwise, 8 (GONE) for own posts and personal or notification channels
        private fun replyOffset(
            post: Post,
            newerPost: Post?,
            channel: Channel
        ): Int {
            // True only for other people's posts in channels that are neither PERSONAL nor
            // NOTIFICATION.
            val isSystemPost =
                !post.isMine
                        && !channel.isChannelType(Channel.ChannelType.PERSONAL)
                        && !channel.isChannelType(Channel.ChannelType.NOTIFICATION)

            val isGroupedWithNewer =
                isSystemPost && PostProximity.isNearby(post, newerPost)

            // Example: another user's post whose newer post is by the same author 120 later gives
            // 4; with the newer post 400 later, or null, it gives 0.
            return if (isGroupedWithNewer) 4 else if (isSystemPost) 0 else 8
        }

        // Example: an older post by the same author 100 earlier gives false, so the name is
        // hidden; a null older post gives true.
        private fun isGroupedWithOlder(
            post: Post,
            olderPost: Post?,
            channel: Channel
        ): Boolean =
            !post.isMine
                    && !channel.isChannelType(Channel.ChannelType.PERSONAL)
                    && !channel.isChannelType(Channel.ChannelType.NOTIFICATION)
                    && !PostProximity.isNearby(post, olderPost)

        // A null on either side counts as not nearby, so no grouping happens past either end of
        // the list.
        private class PostProximity {
            companion object {
                // Same author and created less than 300 apart
                fun isNearby(p1: Post?, p2: Post?) =
                    p1 != null
                            && p2 != null
                            && p1.isSameAuthor(p2)
                            && abs(p1.createdAt - p2.createdAt) < 300L
            }
        }
    }
}
