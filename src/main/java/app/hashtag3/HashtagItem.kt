/*
 * Shows a Hashtag model in a recycler list with the item_hashtag layout, through a
 * TextCountViewHolder built on the view's data binding.
 */
package app.hashtag3

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.R
import app.databinding.GuidelineTextBinding
import api.model.Hashtag
import app.recycler.ModelItem
import app.ui.holder.TextCountViewHolder

class HashtagItem(model: Hashtag) : ModelItem<Hashtag, TextCountViewHolder>(model) {

    private val layoutId = R.layout.item_hashtag

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun bindViewHolder(viewHolder: TextCountViewHolder, payloads: List<Any>) {
        // Base binding runs first, then the holder receives this item and the payloads.
        super.bindViewHolder(viewHolder, payloads)
        viewHolder.bind(this, payloads)
    }

    override fun createViewHolder(v: View): TextCountViewHolder {
        // The view must already carry a GuidelineTextBinding; otherwise the !! or the cast throws.
        val binding = DataBindingUtil.bind<ViewDataBinding>(v)!!
        val hashtagBinding = binding as GuidelineTextBinding
        return TextCountViewHolder(hashtagBinding)
    }

    override fun equals(other: Any?): Boolean {
        // Items are equal when their tags match, whatever other model fields differ.
        return other is HashtagItem && model.tag == other.model.tag
    }
}
