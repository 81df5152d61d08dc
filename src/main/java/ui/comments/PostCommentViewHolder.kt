/*
 * Shows a post as the header card of a comments list, with its like and comment controls.
 * Construction inflates the binding, binds the post content through PostContentBinder, and sets
 * the counts, the like state and which controls are enabled. Those permissions come from
 * ChannelLinkViews and depend on whether channelType is FEED. A like tap must pass SignInGuard
 * before PostLikeDelegate changes the post. Comment updates refresh the count. Every text helper
 * reads the shared post field, so it must be updated before the text is rebuilt.
 */
package ui.comments

import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import app.channel4.ChannelLinkViews
import app.comments.CommentsFragment
import app.databinding.PairedCardBinding
import app.entity5.Entity
import app.json.SignInGuard
import app.likes.PostLikeDelegate
import app.paging.getLayoutInflater
import app.post.Channel
import app.post.Post
import app.res.LayoutIds
import app.res.PluralResources
import app.res.StringResources
import app.ui.comments.BaseCommentHolder
import app.view.setDisplayText
import app.view.setEnabledState
import feed.post.PostContentBinder
import message.MessageItem

class PostCommentViewHolder(component: CommentsFragment, target: Entity, val channelType: Channel.ChannelType) : BaseCommentHolder(component, target) {
    private var post: Post = Post(target)
    /**
     * This must be declared before presenter, which reads binding.presentation. Property
     * initializers run in order.
     */
    private val binding = inflateBinding()
    private val presenter = PostContentBinder(binding.presentation)
    private val viewHandler: PostLikeDelegate = PostLikeDelegate(this)

    /**
     * For example, a liked post with 5 likes gives you_and_more_likers with 4, a liked post with 1
     * like gives you_liked, an unliked post with 3 likes gives "3", and 0 likes gives "".
     */
    private fun formatLikes(post: Post): String {
        val likes = post.likes
        val iLike = post.isLiked
        return when {
            iLike && likes > 1 -> activity.getString(StringResources.you_and_more_likers, likes - 1)
            iLike -> activity.getString(StringResources.you_liked)
            likes > 0 -> likes.toString()
            else -> ""
        }
    }

    private fun onLikeToggled(checked: Boolean) {
        if (SignInGuard.checkAccessFor({ isLikedByUser() }, component)) {
            // The text and the checkbox are then reset from post.isLiked rather than from checked,
            // so they match what the delegate stored.
            viewHandler.setLiked(post, checked)
            setDisplayText(binding.controls.likesAmount, formatLikes(post))
            binding.controls.like.isChecked = post.isLiked
        } else  {
            // Access was refused: undo the checkbox toggle
            binding.controls.like.isChecked = !checked
        }
    }

    /**
     * This returns the same comment permission as isCommentEnabled. It is passed as a lambda for
     * SignInGuard to check.
     */
    private fun isLikedByUser() : Boolean {
        return when (channelType) {
            Channel.ChannelType.FEED  -> ChannelLinkViews.canCommentOnFeed(target)
            else                      -> ChannelLinkViews.canCommentOnChannel(target)
        }
    }

    private val commentsText: String
        get() = activity.resources.getQuantityString(PluralResources.comments, post.commentsCount, post.commentsCount)

    private fun inflateBinding(): PairedCardBinding {
        val result = DataBindingUtil.inflate<PairedCardBinding>(
                getLayoutInflater(component.currentActivity2), LayoutIds.component_comment_target_post, null, false)
        result.presenter = this
        return result
    }

    override val rootView: View get() = binding.root

    /**
     * This runs after all the property initializers above, so binding and presenter already exist.
     */
    init {
        presenter.bind(post, component)
        binding.controls.commentsCount.text = commentsText
        binding.controls.comment.setOnClickListener {
            component.showKeyboard()
        }
        setEnabledState(binding.controls.comment, isCommentEnabled())
        setDisplayText(binding.controls.likesAmount, formatLikes(post))
        binding.controls.like.isChecked = post.isLiked
        binding.controls.like.setOnClickListener {
            onLikeToggled((it as CheckBox).isChecked)
        }
        // The like control is enabled by the view-likes permission, not by the comment permission.
        setEnabledState(binding.controls.like, when (channelType) {
            Channel.ChannelType.FEED -> ChannelLinkViews.canViewFeedLikes()
            else             -> ChannelLinkViews.canViewChannelLikes()
        })
    }

    override fun onCommentsUpdated(comments: MutableList<MessageItem>) {
        super.onCommentsUpdated(comments)
        // The count comes from the list size after the base class has handled the update.
        post.commentsCount = comments.size
        binding.controls.commentsCount.text = commentsText
    }

    override fun isCommentEnabled(): Boolean {
        return when (channelType) {
            Channel.ChannelType.FEED -> ChannelLinkViews.canCommentOnFeed(target)
            else                     -> ChannelLinkViews.canCommentOnChannel(target)
        }
    }
}
