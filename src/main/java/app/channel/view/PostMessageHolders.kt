/*
 * Configures ChatKit to render channel posts. The date header and two content types, each with an
 * incoming and outgoing holder, are registered here. A type checker decides which content type a
 * post gets. The companion PostBinder holds stateless bind functions that holders call in
 * sequence, each filling one part of a row from a DetailedPostItem. applyBubbleStyle is meant to
 * run after bindPost so its colours win.
 */
package app.channel.view

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import app.cards.AppCardAdapter
import app.channel4.ChannelLinkViews
import app.channel5.AttachedImagesView
import app.channel5.DefaultAvatarLoader
import app.databinding.BaseMessageBinding
import app.databinding.FlowLayoutBinding
import app.databinding.TextPairLayoutBinding
import app.model.DetailedPostItem
import app.paging.bindCheckBox
import app.paging.getCommentsText
import app.paging.rootContext
import app.post.Channel
import app.res.AppResources
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringResources
import app.text.PostTextDecorator
import app.ui.extensions.removeFromParent
import app.view.dp
import app.view.setMessageText
import app.view.setShown
import app.view.setTextOrHide
import app.view.setVisible
import app.view.showText
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.stfalcon.chatkit.messages.MessageHolders
import java.util.ArrayList

/**
 * Custom ChatKit message holders and message hold typeChecker configuration.<br></br>
 * The style and appearance of chat view components may be changed and configured here.
 *
 *
 */
class PostMessageHolders : MessageHolders() {

    init {
        setDateHeaderConfig(DateHeaderHolder::class.java, LayoutIds.channel_date_header_layout)
        // ChatKit asks the checker for each registered type in registration order. Type 27 is
        // tried first, and type 26, which accepts any post, catches the rest.
        registerContentType(27, PostMessageHolder::class.java, LayoutIds.channel_image_message_inc,
                ImageMessageViewHolder::class.java, LayoutIds.channel_image_message_out, PostTypeChecker())
        registerContentType(26, TextMessageViewHolder::class.java, LayoutIds.channel_text_message_inc,
                PlainMessageViewHolder::class.java, LayoutIds.channel_text_message_out, PostTypeChecker())
    }

    companion object PostBinder {

        /**
         * Likes are enabled and clickable only when isLikesVisible; bindPost later overrides
         * clickability.
         */
        fun bindTextPart(postVm: DetailedPostItem, textPartialBinding: BaseMessageBinding) {
            val likes = postVm.isLikesVisible
            textPartialBinding.likes.isEnabled = likes
            textPartialBinding.likes.isClickable = likes
            // The comments view is visible only for system posts.
            val hasor = postVm.isSystemPost
            textPartialBinding.comments.setVisible(hasor)
        }

        /**
         * The avatar is loaded whatever its visibility. A null author is mapped to the anonymous
         * author before loading.
         */
        fun bindAvatar(vm: DetailedPostItem, avatar: ImageView, avatarPointer: ImageView, avatarOverlay: View) {
            avatar.visibility = vm.avatarVisibility
            // Example: with avatarVisibility INVISIBLE, the overlay is GONE, taking no space,
            // while the pointer is INVISIBLE and keeps its space.
            avatarOverlay.visibility = if (vm.avatarVisibility == View.VISIBLE) View.VISIBLE else View.GONE
            avatarPointer.visibility = if (vm.avatarVisibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
            val model = vm.post.author.toUserModel()
            DefaultAvatarLoader.loadImage(avatar, model.avatarKey, null)
            avatarOverlay.setOnClickListener {
                // Clicks are ignored for authors with an empty full name.
                if (vm.author.fullName.isNotEmpty()) {
                    vm.onAvatarClick(vm.author)
                }
            }
        }

        /**
         * The forwarded block is shown only when isEditable is true, and its click listener is set
         * only in that case.
         */
        fun bindForwarded(vm: DetailedPostItem, forwardedPartialBinding: TextPairLayoutBinding) {
            val hasForwarded = vm.isEditable
            forwardedPartialBinding.view.setVisible(hasForwarded)
            if (hasForwarded) {
                val originalPost = vm.post.originalPost
                // Hides the label when the original post or its author is missing.
                forwardedPartialBinding.forwardedFrom.setTextOrHide(originalPost?.author?.displayName)
                forwardedPartialBinding.forwardedFrom.setOnClickListener {
                    if (originalPost != null) {
                        originalPost.author?.let { vm.onUserClick(it) }
                    }
                }
            }
        }

        fun bindImage(vm: DetailedPostItem, image: AttachedImagesView) {
            image.bind(vm.post)
        }

        /**
         * The FEEDBACK channel check comes first, so it wins over isShowName. It shows the raw
         * display name, which may be null. The isShowName branch instead uses the full name of the
         * mapped model, falling back to the anonymous author.
         */
        fun bindAuthorName(vm: DetailedPostItem, authorName: TextView) {
            when {
                vm.channel.isChannelType(Channel.ChannelType.FEEDBACK) -> {
                    authorName.text = vm.post.author?.displayName
                    authorName.visibility = View.VISIBLE
                }
                vm.isShowName -> {
                    val model = vm.post.author.toUserModel()
                    authorName.text = model.fullName
                    authorName.visibility = View.VISIBLE
                }
                else -> {
                    authorName.visibility = View.GONE
                }
            }
        }

        fun bindReply(vm: DetailedPostItem, replyPartialBinding: FlowLayoutBinding) {
            // The reply block is driven by isHighlighted, both for visibility and for whether it
            // is filled in.
            val hasReply = vm.isHighlighted
            replyPartialBinding.view.setVisible(vm.isHighlighted)
            if (hasReply) {
                val originalPost = vm.post.originalPost
                val assets = vm.post.originalAssets
                replyPartialBinding.replyFrom.setTextOrHide(originalPost?.author?.displayName)
                // With no original post text, the reply preview falls back to the localized
                // "image" string.
                replyPartialBinding.replyMessage.showText(vm.post.originalPostInfo?.text
                        ?: vm.parent.ctx().getString(StringResources.image))
                // The id is converted to Int before the callback. Nothing happens if the original
                // post or its id is null.
                replyPartialBinding.view.setOnClickListener { originalPost?.id?.let { vm.onRepliedMessageClick(it.toInt()) } }

                // A non-null assets list counts as having an image even when it is empty. In that
                // case the URL below can be null.
                val hasImage = assets != null || originalPost?.attachedImage != null
                replyPartialBinding.postAttach.setVisible(hasImage)
                if (hasImage) {
                    val rb = Glide.with(replyPartialBinding.view)
                    rb.run {
                        // The original post's attached image is preferred. Otherwise the first
                        // asset's images value is used.
                        val url = originalPost?.attachedImage ?: assets?.firstOrNull()?.images
                        // Thumbnail corners are rounded by 4 dp.
                        val options = RequestOptions().transform(RoundedCorners(dp(4)))
                        load(url).apply(options).into(replyPartialBinding.postAttach)
                    }
                }
            }
        }

        /**
         * Fills text, counters and listeners. The primary and secondary text colours set here are
         * replaced when applyBubbleStyle runs afterwards.
         */
        fun bindPost(postVm: DetailedPostItem, binding: BaseMessageBinding) {
            val context = binding.rootContext
            val post = postVm.post
            // The changed-time label is always given text but is shown only for grouped posts.
            binding.changedTime.setVisible(postVm.isGrouped)
            binding.changedTime.text = context.getString(StringResources.post_changed_time, postVm.changedTime)
            binding.messageText.setMessageText(postVm.title)
            // Links and phone numbers are made clickable only when the post is not selected.
            if (!postVm.isSelected) PostTextDecorator.linkify(binding.messageText, { postVm.onLinkClick(it) }, { postVm.onPhoneClick(it) })
            binding.messageText.setTextColor(ContextCompat.getColorStateList(context, ColorIds.text_dark_primary))
            binding.secondaryText.setTextColor(ContextCompat.getColorStateList(context, ColorIds.text_dark_secondary))
            binding.secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

            // The listener reads the new checked state from the clicked button and passes it along
            // with the post.
            binding.likes.setOnClickListener { postVm.onLikeClick(post, binding.likes, (it as CompoundButton).isChecked) }
            post.bindCheckBox(binding.likes)
            binding.comments.text = context.getCommentsText(post.commentsCount)

            // Likes are hidden for deleted posts. Otherwise they are hidden only when likes are
            // not visible and the count is zero or less. Example: isLikesVisible false, likeCount
            // 3 gives shown. With likeCount 0 it gives hidden.
            val hasLikes = !post.isDeleted && !(!postVm.isLikesVisible && post.likeCount <= 0)
            binding.likes.setShown(hasLikes)
            binding.likes.isClickable = hasLikes
            binding.comments.setOnClickListener { postVm.onCommentClick(post) }
            bindEntityLink(postVm, binding)
        }

        /**
         * Both the whole row and the message text trigger the same callback. Returning true
         * consumes the long press so no click follows.
         */
        fun bindLongClicks(root: View, message: TextView, vm: DetailedPostItem) {
            root.setOnLongClickListener {
                vm.onLongClick(vm, message)
                true
            }
            message.setOnLongClickListener {
                vm.onLongClick(vm, message)
                true
            }
        }

        fun applyBubbleStyle(root: View, binding: BaseMessageBinding, forwardedPartialBinding: TextPairLayoutBinding, vm: DetailedPostItem, isIncoming: Boolean) {

            // These two are var because a selected post overrides them below regardless of
            // isIncoming.
            var postBubbleResIncoming: Int
            var pointerTintIncoming: Int
            val secondaryTextTint: Int
            val primaryTextTint: Int
            val likeButtonTint: Int
            val metaTextTint: Int
            val linkTextColor: Int
            val cardBgTint: Int

            if (isIncoming) {
                postBubbleResIncoming = AppResources.post_bubble_bg_incoming
                pointerTintIncoming = ColorIds.post_bubble_color_incoming
            } else {
                postBubbleResIncoming = AppResources.post_bubble_bg_outcoming
                pointerTintIncoming = ColorIds.post_bubble_color_outcoming
            }

            val context = root.context

            // Selection turns every text, tint and card colour white.
            if (vm.isSelected) {
                secondaryTextTint = android.R.color.white
                primaryTextTint = android.R.color.white
                likeButtonTint = android.R.color.white
                metaTextTint = android.R.color.white
                linkTextColor = android.R.color.white
                cardBgTint = android.R.color.white
            } else {
                secondaryTextTint = ColorIds.text_dark_secondary
                primaryTextTint = ColorIds.text_dark_primary
                likeButtonTint = ColorIds.post_like_button_tint
                metaTextTint = ColorIds.text_dark_secondary
                linkTextColor = ColorIds.zalvero_text_color_link
                cardBgTint = ColorIds.saas_grey_dark
            }

            // A selected post always uses the selected outgoing bubble
            if (vm.isSelected) {
                postBubbleResIncoming = AppResources.post_bubble_bg_outcoming_selected
                pointerTintIncoming = ColorIds.post_bubble_color_outcoming_selected
            }

            val bubbleView = root.findViewById<View>(ResourceIds.bubble)
            val pointerImage = root.findViewById<ImageView>(ResourceIds.pointer)
            // The pointer's tint is built from a single resolved colour, so it has no per-state
            // variants.
            ImageViewCompat.setImageTintList(pointerImage, ColorStateList.valueOf(ContextCompat.getColor(context, pointerTintIncoming)))
            bubbleView.setBackgroundResource(postBubbleResIncoming)
            binding.messageText.setTextColor(ContextCompat.getColorStateList(context, primaryTextTint))
            binding.comments.setTextColor(ContextCompat.getColorStateList(context, primaryTextTint))
            binding.likes.setTextColor(ContextCompat.getColorStateList(context, metaTextTint))
            binding.secondaryText.setTextColor(ContextCompat.getColorStateList(context, secondaryTextTint))
            binding.changedTime.setTextColor(ContextCompat.getColorStateList(context, secondaryTextTint))
            forwardedPartialBinding.forwardedFrom.setTextColor(ContextCompat.getColorStateList(context, linkTextColor))
            // The title view takes the card background colour as its text colour.
            forwardedPartialBinding.titleView.setTextColor(ContextCompat.getColorStateList(context, cardBgTint))
            CompoundButtonCompat.setButtonTintList(binding.likes, ContextCompat.getColorStateList(context, likeButtonTint))
        }

        /**
         * Adds a card for the post's userInfo into the entity link container, or leaves the
         * container empty when userInfo is null.
         */
        private fun bindEntityLink(postVm: DetailedPostItem, binding: BaseMessageBinding) {
            val container = binding.entityLinkContainer
            // Rows are recycled, so earlier cards must be cleared or they would pile up across
            // binds.
            container.removeAllViews()
            postVm.userInfo?.let {
                val adapter = AppCardAdapter(it)
                val holder = adapter.createHolder(container)
                val wrapped = ChannelLinkViews.wrapInCard(it, holder.itemView)
                // A view that already has a parent cannot be added to another, so it is detached
                // first.
                wrapped.removeFromParent()
                container.addView(wrapped)
                // An empty payload list asks the adapter for a full bind.
                adapter.bindViewHolder(holder, ArrayList())
            }
        }
    }

    /**
     * Maps a post to ChatKit content types 27 and 26. Any other type is rejected.
     */
    class PostTypeChecker : MessageHolders.ContentChecker<DetailedPostItem> {

        // Image posts need text or images and must not be deleted
        override fun hasContentFor(post: DetailedPostItem, type: Byte): Boolean {
            return when (type.toInt()) {
                // && binds tighter than ||, so a deleted post is always rejected. A live post is
                // rejected only when its info is blank and it has no images. Example: blank info
                // with 2 images passes.
                27 -> return !(post.post.isDeleted || post.post.info.isNullOrBlank() && post.post.images.isEmpty())
                26 -> true
                else -> false
            }
        }
    }

}
