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

class PostItemViewModel(
    val parent: BaseComponent,
    val channel: Channel,
    val post: Post,
    val canViewLikes: Boolean,
    val status: StatusVm,
    val onLikeClick: (Post, CompoundButton, Boolean) -> Unit,
    val onCommentClick: (Post) -> Unit
) : PostAuthorSource {

    private val postDelegate = PostAuthor(post)

    val avatarImage by lazy {
        // first() throws if the post has no asset of either type. Lazy, so the filter runs once,
        // on first access.
        post.assets.filterByTypes(
            "assetImage",
            "image"
        ).first()
    }
    /**
     * Reading this forces avatarImage, so it throws in the same case.
     */
    val headerView by lazy {
        ChannelLinkViews.createLinkComponent(avatarImage, parent)
    }

    override val title: String
        get() = postDelegate.authorName
    override val date: Date
        get() = Date()
    override val subtitle: String
        get() = postDelegate.authorId
    override val sourcePost: Post
        get() = postDelegate.sourcePost
    override val author: Author
        get() = postDelegate.author

    val isCanViewLikes: Boolean get() = canViewLikes
    val isLikesVisible: Boolean get() = likesVisible

    val likesVisible by lazy {
        ChannelLinkViews.canViewCommentsOnFeed(channel.entity)
    }

    data class StatusVm(
        val text: String,
        val color: Int
    )
}
