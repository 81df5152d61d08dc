/*
 * Gives BindingAdapter the comments-count header layout and wraps each inflated binding in a
 * holder that shows a nullable Int count.
 */
package comments

import adapter.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.binding.CommentsHeaderBinding
import app.layout.LayoutIds

class CommentsCountHeaderAdapter(size: Int) : BindingAdapter<Int?, CommentsCountHeaderViewHolder>(size) {
    override fun getLayoutId(): Int {
        return LayoutIds.item_comments_count_header
    }

    override fun createHolder(binding: ViewDataBinding): CommentsCountHeaderViewHolder {
        // The cast throws if the layout from getLayoutId inflates a different binding type, so the
        // two methods must stay in step.
        return CommentsCountHeaderViewHolder(binding as CommentsHeaderBinding)
    }
}
