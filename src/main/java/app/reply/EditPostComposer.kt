/*
 * Turns the reply bar into an editor for an existing post: bind shows the post's info and image
 * preview above the input and prefills the input with the info text. Submitting sends the text
 * through PostEditor; on success the composer marks itself edited, which blocks further
 * attachments, and then hands the result to onEdited. Cancelling is left to the onCancelClick
 * callback.
 */
package app.reply

import android.view.View
import app.R
import app.channel5.ChannelController
import app.chat.channel.ChannelChatPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.channel.post.PostEditor
import io.reactivex.Single
import app.media4.ImageAttachment
import app.post.Post
import app.chat.posts.PostMessageAdapter
import app.view.dpToPx
import app.view.setText
import app.view.setVisible

class EditPostComposer(
    component: ChannelController,
    readyState: ChannelChatPresenter,
    val post: Post,
    adapter: PostMessageAdapter<*>,
    private val onCancelClick: () -> Unit,
    private val onEdited: (Post) -> Unit) : BaseComposer(component, readyState) {

    private val imageAdapter = PostEditor(adapter)

    private var editApplied = false
    private val editable = true
    private val iconRes = R.drawable.ic_channel_edit

    override fun submitText(text: String?): Single<Post> {
        setControlsEnabled(false)
        // A null text is sent as an empty string.
        return imageAdapter.editPost2(post, text.orEmpty())
                .doOnSuccess { markEdited() }
                .doOnSuccess { onEdited(it) }
                .doFinally { setControlsEnabled(true) }
    }

    /**
     * Attachments are offered only for a post without images that has not been edited yet.
     */
    override fun canAddAttachments() = super.canAddAttachments() && hasImages().not() && editApplied.not()

    override fun bind(vh: ReplyViewHolder) {

        super.bind(vh)

        val postInfo = post.info
        // A blank info falls back to the localized image label for the header.
        val editInfo = if (postInfo.isNotBlank()) postInfo else component.currentActivity.getString(R.string.image)

        vh.editPostInfo.visibility = View.VISIBLE
        setText(vh.editPostInfoEditSelection, editInfo)

        vh.editPostInfoCancel.setOnClickListener { onCancelClick() }

        loadImagePreview()
        updateControls()
        // setText2 refreshes the controls again, now with the prefilled text counted by canSubmit.
        setText2(postInfo)
    }

    override fun getIconRes() = iconRes

    private fun markEdited() {
        editApplied = true
    }

    private fun loadImagePreview() {

        val glide = Glide.with(activity)
        val preview = viewHolder.editPostInfoPostAttach
        val hasImages = hasImages()
        val imageUrl = post.imageUrl

        if (hasImages) {
            // hasImages guarantees assets is non-empty whenever imageUrl is blank, so first() has
            // an element; the cast then requires that element to be an ImageAttachment.
            val url = if (imageUrl.isBlank()) (post.assets.first() as ImageAttachment).previewUrl else imageUrl
            glide
                    .load(url)
                    .apply(RequestOptions().transform(RoundedCorners(dpToPx(4))))
                    .into(preview)
        } else {
            glide.clear(preview)
        }

        setVisible(preview, hasImages)

        val labelRes = if (hasImages) {
            R.string.component_channel_edit_signature
        } else
            R.string.component_channel_edit

        viewHolder.editPostLabel.setText(labelRes)
    }

    private fun hasImages() = !post.imageUrl.isBlank() || post.assets.isNotEmpty()
}
