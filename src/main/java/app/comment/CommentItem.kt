/*
 * Wraps a CommentVm as a recycler item using the comment layout, taking the comment's id as the
 * stable id so rows can be tracked across updates.
 */
package app.comment

import android.view.View
import androidx.databinding.DataBindingUtil
import app.R
import app.recycler.ModelItem

class CommentItem(
    model: CommentVm
) : ModelItem.Simple<CommentVm, CommentViewHolder>(model) {
    override val layoutRes: Int = R.layout.component_comment
    override var stableId: Long = model.comment.id.toLong()

    override fun bind(holder: CommentViewHolder, payloads: List<Any>) {
        super.bind(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun createViewHolder(v: View): CommentViewHolder {
        return CommentViewHolder(DataBindingUtil.bind(v)!!)
    }

    /**
     * Equality goes through CommentVm, which compares only the comment.
     */
    override fun equals(other: Any?) = other is CommentItem && other.model == model
}
