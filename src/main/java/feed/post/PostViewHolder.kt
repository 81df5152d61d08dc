/*
 * Chat-list holder for one feed post: it binds the item layout once, then on each bind fills the
 * post content first and the like and comment controls second.
 */
package feed.post

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.FeedItemBindingBase
import app.model.PostItemViewModel
import com.stfalcon.chatkit.messages.MessageHolders

class PostViewHolder(itemView: View) : MessageHolders.BaseMessageViewHolder<PostItemViewModel>(itemView, null) {
    private val binding = DataBindingUtil.bind<FeedItemBindingBase>(itemView)!!

    private val presentation = PostContentBinder(binding.presentation)

    override fun onBind(message: PostItemViewModel) {
        super.onBind(message)
        presentation.bind(message.post, message.parent)
        PostMessageConfig.bind(message, binding.controls)
    }
}
