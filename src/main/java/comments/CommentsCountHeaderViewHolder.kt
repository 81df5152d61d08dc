/*
 * Binds a comment count into the header text and shows or hides the question view according to the
 * app's broadcast mode flag.
 */
package comments

import adapter.BindingViewHolder
import android.annotation.SuppressLint
import app.binding.CommentsHeaderBinding
import app.core.AppRoot
import app.view.ViewVisibility

class CommentsCountHeaderViewHolder(binding: CommentsHeaderBinding) :
    BindingViewHolder<Int?, CommentsHeaderBinding>(binding) {

    @SuppressLint("SetTextI18n")
    override fun bind(count: Int?) {
        super.bind(count)
        // A null count is shown as the text "null", because toString on Int? gives that.
        binding.commentsCount.text = count.toString()
        // The flag is read again on every bind, so a rebound header follows its current value.
        ViewVisibility.setVisible(binding.question, AppRoot.instance.broadcastModeFlag())
    }

}
