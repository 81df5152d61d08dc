/*
 * Binds one comment row. The author is resolved to a UserVm or to AnonymousAuthor, and then the
 * avatar, name, text and preformatted date are filled in from the CommentVm.
 */
package app.comment

import android.view.View
import app.author.AnonymousAuthor
import app.author.UserVm
import app.channel5.DefaultAvatarLoader
import app.databinding.CommentBinding
import message.MessageItem
import app.recycler.BindingHolder
import app.view.ViewVisibility

class CommentViewHolder(binding: CommentBinding) : BindingHolder<CommentVm, CommentBinding>(binding) {
    private fun onCommentClick(model: CommentVm, comment: MessageItem, view: View) {
        // Passes the raw profile, which may be null, to the row's callback.
        model.onAvatarClick(comment.author)
    }

    override fun onBind(model: CommentVm) {
        super.onBind(model)
        val comment = model.comment

        val author = comment.author?.let { UserVm(it) } ?: AnonymousAuthor

        DefaultAvatarLoader.loadImage(binding.avatar, author.avatarKey, null)
        binding.name.text = author.fullName
        ViewVisibility.setTextOrHide(binding.content, comment.message)
        binding.date.text = model.dateDisplay

        binding.container.setOnClickListener { onCommentClick(model, comment, it) }
        // Must be set after the listener, because setOnClickListener makes the view clickable;
        // rows for anonymous comments end up not clickable.
        binding.container.isClickable = author !is AnonymousAuthor
    }
}
