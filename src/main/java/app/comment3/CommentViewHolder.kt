/*
 * Binds one comment row: the time label, the avatar, the settings visibility, the collapsed or
 * expanded body and the bubble tint. bind fills the views from the model and subscribes to the
 * model's expandedState. A tap on the body flips that state, and the subscription changes the
 * body's line limit only while this holder still shows the same model, because holders are reused
 * for other rows. The avatar is either a fixed drawable or a Glide request chosen by
 * loadAvatarIcon.
 */
package app.comment3

import adapter.BindingViewHolder
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import app.binding.CommentBinding
import app.view.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import emoji.model.UserLabelInfo
import app.view.setVisible
import go.EmojiProvider
import orientation2.ScreenSettings
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import resources.DrawableRes
import resources.Strings

class CommentViewHolder(binding: CommentBinding) : BindingViewHolder<CommentUiModel, CommentBinding>(binding) {

    /**
     * The flag is read once, when the holder is built, so later changes to the setting do not
     * reach existing holders.
     */
    private val feeleerEnabled = ScreenSettings.isFeatureEnabled

    /**
     * Holds the model that is shown now. Subscriptions made for earlier models compare against it,
     * so they stop changing the views once the holder is rebound.
     */
    private var boundModel: CommentUiModel? = null

    companion object {
        private const val MAX_LINES_COLLAPSED = 4
    }

    override fun bind(userComment: CommentUiModel) {
        val views = binding
        views.viewModel = userComment
        boundModel = userComment
        val comment = userComment.userComment

        bindTime(comment.rank)
        bindFireState(comment)

        views.commentSettings.setVisible(userComment.showEditMenuItem)
        // The body starts limited to 4 lines only when readMoreVisible is set; otherwise it has no
        // line limit.
        views.body.maxLines = if (userComment.readMoreVisible) MAX_LINES_COLLAPSED else Int.MAX_VALUE

        views.body.setOnClickListener { v -> toggleExpanded(userComment, v) }
        userComment.expandedState.subscribe { if (boundModel === userComment) updateMaxLines(views, it) }

        ViewUtils.setTintList(views.bodyLayout, ColorStateList.valueOf(userComment.bubbleColor))
    }

    private fun toggleExpanded(userComment: CommentUiModel, v: View) {
        userComment.expandedState.set(!userComment.expandedState.get())
    }

    private fun updateMaxLines(views: CommentBinding, expanded: Boolean) {
        views.body.maxLines = if (expanded) Int.MAX_VALUE else MAX_LINES_COLLAPSED
    }

    private fun loadAvatarIcon(
        requestManager: RequestManager,
        comment: UserLabelInfo
    ): RequestBuilder<Drawable> {

        // The placeholder and error drawable depend on whether the comment is the user's own.
        val defaultDrawableRes = when {
            comment.isMine -> DrawableRes.ic_user_label_mine
            else -> DrawableRes.ic_user_label_foreign
        }

        val options = RequestOptions()
            .placeholder(defaultDrawableRes)
            .error(defaultDrawableRes)

        // A blank emojiUri counts as absent, so only a non-blank uri yields a load request.
        val remoteIcon: () -> RequestBuilder<Drawable>? = {
            var url = comment.emojiUri
            if (url != null && url.isBlank()) url = null
            url?.let { Uri.parse(it) }?.let { requestManager.load(it) }
        }

        // This gives an icon only when the feature is enabled and EmojiProvider finds one for the
        // label.
        val feelerIcon: () -> RequestBuilder<Drawable>? = {
            val id = if (feeleerEnabled) EmojiProvider.findIconByType(comment.label) else null
            id?.let { requestManager.load(it) }
        }

        val bundledIcon: () -> RequestBuilder<Drawable>? = remoteIcon

        val defaultIcon: () -> RequestBuilder<Drawable> = { requestManager.load(defaultDrawableRes) }


        // Own comments try the feeler icon first, then the remote emoji, then the default
        // drawable. For example, with the feature off and a blank uri, the result is the default
        // drawable. Foreign comments try the remote emoji before this same chain.
        val requestBuilder = feelerIcon()
            ?: bundledIcon()
            ?: defaultIcon()

        // foreign comments prefer their remote emoji over the local icon
        val foreignIcon = remoteIcon() ?: requestBuilder

        // The options apply to whichever request is chosen, so the placeholder shows while it
        // loads and the error drawable shows if it fails.
        return (if (comment.isMine) requestBuilder else foreignIcon)
            .apply(options)
    }


    private fun bindFireState(comment: UserLabelInfo) {
        val views = binding
        val context = views.root.context

        // The user's own comments without an emoji get a fixed fire image instead of a Glide load.
        // The background is set only in that case and cleared otherwise; without the clear, a
        // reused holder would keep the old background.
        val forceReplacer = comment.isMine && !comment.hasEmoji()

        if (forceReplacer) {

            if (feeleerEnabled) {
                views.avatar.setBackgroundResource(DrawableRes.feeleer_fire_comment_bg_replacer)
                views.avatar.setImageResource(DrawableRes.feeleer_fire_comment_replacer_padded)
            } else {
                views.avatar.setBackgroundResource(DrawableRes.fire_btn_gradient)
                views.avatar.setImageResource(DrawableRes.fire_ic_fire)
            }

        } else {
            views.avatar.background = null
            val requestManager = Glide.with(context)
            val request = loadAvatarIcon(requestManager, comment)
            request.into(views.avatar)
        }
    }


    private fun bindTime(i: Int) {
        // The rank is read as seconds after midnight. For example, 3725 gives 01:02:05 and uses
        // the long format, while 125 gives 00:02:05 and uses the short one. Values past one day
        // wrap around: 90000 gives 01:00:00.
        val time = LocalTime.MIDNIGHT.plusSeconds(i.toLong())

        val timestampFormat = if (time.hour > 0) {
            Strings.comment_time_format
        } else {
            Strings.comment_time_short_format
        }

        // The patterns come from string resources, so the shown format follows the resources of
        // the current configuration.
        val formatter = DateTimeFormatter.ofPattern(binding.root.resources.getString(timestampFormat))
        binding.time.text = formatter.format(time)
    }
}
