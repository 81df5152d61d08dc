/*
 * Shows a plain post in a chat row without binding author, avatar or image views: each onBind
 * fills the forward, reply and text views through MessageViewBinder, wires long clicks, then
 * applies the bubble style.
 */
package app.channel.view

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ChannelMessageBinding
import app.model.DetailedPostItem
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * Plain messages view holder
 */
class PlainMessageViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<DetailedPostItem>(itemView, null) {
    /**
     * Bound once per holder and reused across binds; !! throws if bind returns null.
     */
    private val binding: ChannelMessageBinding = DataBindingUtil.bind(itemView)!!

    override fun onBind(message: DetailedPostItem) {
        super.onBind(message)
        val forwardView = binding.forwardView
        MessageViewBinder.bindForwarded(message, forwardView)
        val replyView = binding.replyView
          MessageViewBinder.bindReply(message, replyView)
        val textPart = binding.textPart
        MessageViewBinder.bindTextPart(message, textPart)
        MessageViewBinder.bindPost(message, textPart)

        val root = binding.root
        val messageText = binding.textPart.messageText

        MessageViewBinder.bindLongClicks(root, messageText, message)

        // Runs last with false as its final flag, as in the image holder.
        MessageViewBinder.applyBubbleStyle(root, textPart, forwardView, message, false)
    }
}
