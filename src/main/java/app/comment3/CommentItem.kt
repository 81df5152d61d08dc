/*
 * A list item that wraps a CommentUiModel, inflates the comment layout and hands its binding to a
 * CommentViewHolder. The cast assumes that this layout's binding is a CommentBinding.
 */
package app.comment3

import adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.binding.CommentBinding
import resources.LayoutIds

class CommentItem(
    userComment: CommentUiModel
) : BindingAdapter<CommentUiModel, CommentViewHolder>(userComment) {

    override fun getLayoutId(): Int = LayoutIds.item_comment

    override fun createHolder(binding: ViewDataBinding) = CommentViewHolder(binding as CommentBinding)

}
