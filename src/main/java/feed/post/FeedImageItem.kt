/*
 * List item for one feed image or video: it names the image layout, builds a FeedMediaViewHolder
 * from the layout's data binding, and hands the model to the holder on every bind.
 */
package feed.post

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ImagePairBinding
import app.recycler.ModelItem
import app.res.LayoutIds

class FeedImageItem(model: FeedMediaModel) : ModelItem<FeedMediaModel, FeedMediaViewHolder>(model) {

    override fun getLayoutId(): Int {
        return LayoutIds.item_feed_image
    }

    override fun bind(holder: FeedMediaViewHolder, payloads: List<Any>) {
        super.bind(holder, payloads)
        holder.onBind(model)
    }

    override fun createViewHolder(v: View): FeedMediaViewHolder {
        val binding = DataBindingUtil.bind<ViewDataBinding>(v)!!
        return FeedMediaViewHolder(
            binding as ImagePairBinding
        )
    }

    override fun equals(other: Any?): Boolean {
        // Two items count as equal when their models are equal, so rebuilt items for the same
        // media match each other.
        return other is FeedImageItem && other.model == model
    }
}
