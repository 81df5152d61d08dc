/*
 * Shows the news entity being commented on as the header of a comments screen, with its image,
 * title, comment count and like controls. Construction inflates the layout, then the init block
 * fills it from a NewsWrapper. A like click goes through a sign-in check, writes the flag,
 * rebuilds the wrapper and refreshes the like views. Comment list changes from the base class
 * update the stored count and its label.
 */
package app.news.comment

import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import app.comments.CommentItem
import app.comments.CommentsFragment
import app.databinding.ImageTextBinding3
import app.entity5.Entity
import events2.EventFactory
import app.json.SignInGuard
import app.json.VisibilityImageTarget
import app.likes.EntityLikeDelegate
import app.likes.LikePermissions
import message.MessageItem
import app.news.NewsWrapper
import app.res.LayoutIds
import app.res.PluralResources
import app.res.StringResources
import app.view.bindText
import app.view.setVisible
import app.util.layoutInflaterOf
import com.bumptech.glide.Glide

class NewsCommentItem(commentsComponent: CommentsFragment, target: Entity) :
        CommentItem(commentsComponent, target) {

    /**
     * Reassigned after each like toggle, so the counts and liked state are re-read from the
     * entity.
     */
    private var news: NewsWrapper = NewsWrapper(target)

    /**
     * Must be declared after news and before the init block, because Kotlin runs initializers in
     * source order and init reads both.
     */
    private val binding: ImageTextBinding3 = inflateBinding()

    private val likeHelper = EntityLikeDelegate(commentsComponent)

    init {
        // VisibilityImageTarget receives the image view itself rather than a plain load into it.
        Glide.with(commentsComponent.currentActivity)
                .load(news.imageUrl)
                .into(VisibilityImageTarget(binding.image))

        binding.title.text = news.title
        binding.controls.commentsAmount.text = commentCountText()

        // Tapping the comment control only raises the keyboard; posting is left to the comments
        // component.
        binding.controls.comment.setOnClickListener {
            commentsComponent.showKeyboard()
        }
        binding.controls.comment.setVisible(canComment())

        binding.controls.likesAmount.bindText(likesText(news))
        binding.controls.like.isChecked = news.liked
        // The checkbox has already flipped by the time this runs, so isChecked is the state the
        // user asked for.
        binding.controls.like.setOnClickListener {
            toggleLike((it as CheckBox).isChecked)
        }
        binding.controls.like.setVisible(LikePermissions.canLike())
    }

    private fun inflateBinding(): ImageTextBinding3 {
        val binding = DataBindingUtil.inflate<ImageTextBinding3>(
                layoutInflaterOf(parentComponent.currentActivity),
                LayoutIds.component_comment_target_news,
                null,
                false)
        binding.viewModel = this
        return binding
    }

    /**
     * The count both picks the plural form and fills the placeholder; for example, 1 and 5 can
     * select different forms.
     */
    private fun commentCountText() = currentActivity.resources.getQuantityString(
            PluralResources.comments,
            news.commentsCount,
            news.commentsCount)

    /**
     * Examples: liked with 3 likes gives the "you and more" text with 2, liked with 1 like gives
     * "you liked", not liked with 5 gives "5", and 0 likes gives an empty string.
     */
    private fun likesText(news: NewsWrapper): String {
        val likes = news.likesCount
        val liked = news.liked
        return if (liked && likes > 1) {
            currentActivity.getString(
                    StringResources.you_and_more_likers, likes - 1)
        } else if (liked) {
            currentActivity.getString(StringResources.you_liked)
        } else if (likes > 0) {
            likes.toString()
        } else ""
    }

    private fun toggleLike(checked: Boolean) {
        // Only when the sign-in guard passes CanLikeCheck is the flag written; otherwise the
        // visible state is rolled back.
        if (SignInGuard.checkAccessFor(CanLikeCheck, parentComponent)) {
            likeHelper.setFlag(news.entity, checked)
            // The new wrapper reads the entity after setFlag, so the count and liked state reflect
            // the write.
            news = NewsWrapper(news.entity)
            binding.controls.likesAmount.bindText(likesText(news))
            // The checkbox is reset from the entity rather than from the click, so it shows what
            // was actually stored.
            binding.controls.like.isChecked = news.liked
            // Other components learn that only the "liked" field of this id changed.
            parentComponent.propagateEvent(
                    EventFactory.specialEntityFlagsUpdated(news.id, listOf("liked")))
        } else {
            // Access denied: undo the checkbox change
            binding.controls.like.isChecked = !checked
        }
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun onCommentsChanged(comments: List<MessageItem>) {
        super.onCommentsChanged(comments)
        // The count comes from the size of the new list, not from the server value read at
        // construction.
        news.commentsCount = comments.size
        binding.controls.commentsAmount.text = commentCountText()
    }

    override fun canComment(): Boolean {
        return LikePermissions.canComment(entity)
    }
}
