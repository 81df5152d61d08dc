/*
 * Shows a text post with author details in a chat row: each onBind fills the forward and reply
 * views, the author name, the avatar with its pointer and overlay, then the text part, all through
 * MessageViewBinder, before wiring long clicks and styling the bubble.
 */
package app.channel.view

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBinding
import app.model.DetailedPostItem
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * Text messages view holder
 */
internal class TextMessageViewHolder(itemView: View) :
    MessageHolders.BaseMessageViewHolder<DetailedPostItem>(itemView, null) {
    /**
     * Bound once and reused; !! throws if bind returns null.
     */
    private val binding: ProfileBinding = DataBindingUtil.bind(itemView)!!

    override fun onBind(message: DetailedPostItem) {
        super.onBind(message)
        val forwardView = binding.forwardView
        MessageViewBinder.bindForwarded(message, forwardView)
        val replyView = binding.replyView
          MessageViewBinder.bindReply(message, replyView)
        val authorName = binding.authorName
        MessageViewBinder.bindAuthorName(message, authorName)
        val messageUserAvatar = binding.messageUserAvatar
        val pointer = binding.pointer
        val avatarOverlay = binding.avatarOverlay
        MessageViewBinder.bindAvatar(message, messageUserAvatar, pointer, avatarOverlay)
        val textPart = binding.textPart
        MessageViewBinder.bindTextPart(message, textPart)
        MessageViewBinder.bindPost(message, textPart)
        val root = binding.root
        val messageText = binding.textPart.messageText
        MessageViewBinder.bindLongClicks(root, messageText, message)

        // The only holder in these files that passes true as the final flag.
        MessageViewBinder.applyBubbleStyle(root, textPart, forwardView, message, true)
    }
}
