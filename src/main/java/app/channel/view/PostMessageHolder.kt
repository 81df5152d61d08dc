/*
 * Binds one incoming post row. The layout's data binding is created once per holder. On each bind,
 * every sub-view is then handed to the shared PostBinder functions in a fixed order. Bubble
 * styling is applied last.
 */
package app.channel.view

import android.view.View
import androidx.databinding.DataBindingUtil
import app.channel.view.PostMessageHolders.PostBinder
import app.channel5.AttachedImagesView
import app.databinding.BaseChannelMessageBinding
import app.model.DetailedPostItem
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * Holder for incoming posts; every part of the post is bound through [PostBinder].
 */
class PostMessageHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<DetailedPostItem>(itemView, null) {

    /**
     * Bound once in the constructor; the non-null assertion fails fast if the inflated layout has
     * no data binding.
     */
    private val binding: BaseChannelMessageBinding = DataBindingUtil.bind(itemView)!!

    override fun onBind(message: DetailedPostItem) {
        super.onBind(message)
        // A fresh images view is built on every bind, tied to the recycled post image view and the
        // parent's current activity.
        val images = AttachedImagesView(binding.postImage, message.parent.currentActivity)

        PostBinder.run {
            bindForwarded(message, binding.forwardView)
            bindReply(message, binding.replyView)
            bindImage(message, images)
            bindAuthorName(message, binding.authorName)
            bindAvatar(message, binding.messageUserAvatar, binding.pointer, binding.avatarOverlay)
            // bindTextPart must run before bindPost, because bindPost later resets the like
            // button's clickability from its own rule.
            bindTextPart(message, binding.textPart)
            bindPost(message, binding.textPart)
            bindLongClicks(binding.root, binding.textPart.messageText, message)
            // Runs last so its colours replace the ones bindPost set. Passing true selects the
            // incoming bubble unless the post is selected.
            applyBubbleStyle(binding.root, binding.textPart, binding.forwardView, message, true)
        }

    }
}
