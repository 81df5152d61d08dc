package app.author

import android.content.Context
import app.R
import app.channel5.AvatarImageLoader
import app.entity5.Entity
import app.item.ListItem
import app.post.Channel

data class ChannelVm(
    val ctx: Context,
    private val channel: Channel
) {
    /**
     * Wraps a raw entity as a Channel.
     */
    constructor(ctx: Context, channel: Entity) : this(ctx, Channel(channel))

    val channelName: String = AvatarImageLoader.getChannelAvatar(channel).orEmpty()
    val avatarUrl: String = AvatarImageLoader.getOpponentAvatar(channel).orEmpty()
    /**
     * Receives the stored last post id lookup for each channel.
     */
    val lastPostId: Int = channel.countUnreadPosts(ChannelLastPostIdReader::invoke)

    /**
     * Deleted posts and posts with empty text are skipped; null when none qualify.
     */
    private fun findLastPost() =
        channel.posts
            .firstOrNull { !it.isDeleted && it.info.orEmpty().length > 0 }
            ?.let { PostAuthorDisplay(ctx, it) }

    /**
     * Computed once on first access, then reused by equals.
     */
    val lastPostVm by lazy { findLastPost() }

    val item: ListItem?
        get() = lastPostVm

    private fun computeTitle(): String? {
        // Personal channels show surname then name, trimmed so a missing part leaves no stray
        // space; with no member, the anonymous label.
        return if (channel.isType(Channel.ChannelType.PERSONAL)) {
            channel.personalMember
                ?.run { "$surName $name" }
                ?.trim()
                ?: ctx.getString(R.string.anonymous)
        } else {
            channel.entity.getString("name")
        }
    }

    val title: String? by lazy { computeTitle() }

    val titleText get() = title

    // Equality compares what is displayed, not the wrapped context and channel
    override fun equals(other: Any?): Boolean =
        other is ChannelVm &&
            channelName == other.channelName &&
            avatarUrl == other.avatarUrl &&
            lastPostId == other.lastPostId &&
            lastPostVm?.authorName == other.lastPostVm?.authorName &&
            title == other.title
}
