/*
 * Wraps a Post in a Channel as a chatkit IMessage and a PostAuthorSource. It reads author fields
 * from a PostAuthor delegate and builds a header link component from the post's image relation. It
 * also exposes like visibility, an optional status and the like and comment callbacks.
 */
package app.model

import android.widget.CompoundButton
import app.author.PostAuthor
import app.author.PostAuthorSource
import app.channel4.ChannelLinkViews
import app.component.BaseComponent
import app.post.Channel
import app.post.Post
import java.util.Date
import app.item.Author
import app.time.secondsToDate
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser

class PostItemViewModel(
    val parent: BaseComponent,
    val channel: Channel,
    val post: Post,
    val canViewLikes: Boolean,
    val status: StatusVm?,
    val onLikeClick: (Post, CompoundButton, Boolean) -> Unit,
    val onCommentClick: (Post) -> Unit
) : PostAuthorSource, IMessage {

    private val postDelegate = PostAuthor(post)

    override fun getId(): String = post.id.toString()
    override fun getCreatedAt(): Date = secondsToDate(post.createdAt)
    override fun getUser(): IUser = object : IUser { override fun getId() = author.id }

    /**
     * Takes the first related entity of type assetImage or image. It is resolved once, on the
     * first read of avatarImage or headerView, since headerView depends on it.
     */
    val avatarImage by lazy {
        post.entity.getRelatedByTypes(
            "assetImage",
            "image"
        ).first()
    }
    val headerView by lazy {
        ChannelLinkViews.createLinkComponent(avatarImage, parent)
    }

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

    val isCanViewLikes: Boolean get() = canViewLikes
    val isLikesVisible: Boolean get() = likesVisible

    /**
     * Computed once from the channel entity; isLikesVisible above only forwards it.
     */
    val likesVisible by lazy {
        ChannelLinkViews.canViewCommentsOnFeed(channel.entity)
    }

    data class StatusVm(
        val text: String,
        val color: Int
    )
}
