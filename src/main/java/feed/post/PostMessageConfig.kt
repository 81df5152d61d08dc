/*
 * Configures the chat-list view holders for the feed: a hidden date header, plus one content type
 * drawn by PostViewHolder. A shared bind routine fills a post's comment and like controls and
 * routes their clicks to the post view model.
 */
package feed.post

import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import app.databinding.ControlsBinding
import app.model.PostItemViewModel
import app.post.Post
import app.res.LayoutIds
import com.stfalcon.chatkit.messages.MessageHolders
import app.view.setAvailable
import app.view.setTextOrHide
import app.view.setVisible

class PostMessageConfig : MessageHolders() {

    companion object {
        fun bind(postVm: PostItemViewModel, binding: ControlsBinding) {
            val post = postVm.post
            // The comment counter's visibility follows isLikesVisible, and its text is the post's
            // progress value.
            binding.comments.setVisible(postVm.isLikesVisible)
            binding.comments.text = post.getProgress().toString()
            binding.comments.setOnClickListener { view -> onCommentsClick(postVm, post, view) }

            binding.apply {
                likes.text = post.likesCount.toString()
                likes.isChecked = post.isLiked
                likes.setAvailable(postVm.isCanViewLikes)
                likes.setOnClickListener {
                    onLikeClick(postVm, post, binding, it)
                }
                // Set after the listener, because setOnClickListener makes the view clickable
                // again.
                likes.isClickable = postVm.isCanViewLikes
            }

            val status = postVm.status
            binding.status.setTextOrHide(status?.text)
            // Falls back to black when there is no status or no color.
            binding.status.setTextColor(status?.color ?: Color.BLACK)
        }


        private fun onCommentsClick(postVm: PostItemViewModel, post: Post, view: View) {
            return postVm.onCommentClick(post)
        }

        private fun onLikeClick(postVm: PostItemViewModel, post: Post, binding: ControlsBinding, view: View) {
            // A CompoundButton toggles before its click listener runs, so this is the new checked
            // state the user just chose.
            val checked = (view as CompoundButton).isChecked
            postVm.onLikeClick(post, binding.likes, checked)
        }
    }

    init {
        // Incoming and outgoing messages of the content type registered below both go to the same
        // PostViewHolder class and layout.
        setDateHeaderHolder(DateHeaderViewHolder::class.java)
        // Every message of this content type is shown as a feed post
        registerContentType(
            26.toByte(),
            PostViewHolder::class.java,
            LayoutIds.channel_feed_item,
            PostViewHolder::class.java,
            LayoutIds.channel_feed_item
        ) { _, _ -> true }
    }
}
