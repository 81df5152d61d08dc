/*
 * Shows a post with attached images in a chat row: the holder binds its layout once, then each
 * onBind passes the bound views and the item to MessageViewBinder helpers, ending with the bubble
 * style.
 */
package app.channel.view

import android.view.View
import androidx.databinding.DataBindingUtil
import app.channel5.AttachedImagesView
import app.databinding.MainLayoutBinding
import app.model.DetailedPostItem
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import com.stfalcon.chatkit.messages.MessageHolders

/**
 * Post image messages view holder
 */
class ImageMessageViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<DetailedPostItem>(itemView, null) {
    /**
     * Bound once and reused on every onBind; the !! throws NullPointerException if bind returns
     * null.
     */
    private val binding: MainLayoutBinding = DataBindingUtil.bind(itemView)!!

    override fun onBind(message: DetailedPostItem) {
        super.onBind(message)
        val postImage = binding.postImage
        val activity: ScreenActivity = message.parent.currentActivity
        // A new AttachedImagesView is built on each bind, over the image view and the parent's
        // current activity.
        val attachedImagesView = AttachedImagesView(postImage, activity)
        MessageViewBinder.bindForwarded(message, binding.forwardView)
        MessageViewBinder.bindReply(message, binding.replyView)
        MessageViewBinder.bindImage(message, attachedImagesView)
        val textPart = binding.textPart
        MessageViewBinder.bindPost(message, textPart)
        MessageViewBinder.bindTextPart(message, textPart)

        val root = binding.root
        val messageText = binding.textPart.messageText
        MessageViewBinder.bindLongClicks(root, messageText, message)

        MessageViewBinder.applyBubbleStyle(root, textPart, binding.forwardView, message, false)
    }
}
