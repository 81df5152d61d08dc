/*
 * Wraps a hashtag string as a list item that inflates the hash-tag layout and hands the text to a
 * HashTagViewHolder. Two items are equal when their strings match. The item id starts as the
 * string's hashCode and can be replaced by setItemId.
 */
package app.hashtag2

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.LabelBinding
import app.recycler.ModelItem
import app.res.LayoutIds

class HashTagItem(hashTag: String) : ModelItem<String, HashTagViewHolder>(hashTag) {

    /**
     * Two different tags whose hashCodes collide get the same default id.
     */
    private var stableId: Long = model.hashCode().toLong()

    override fun getLayoutId(): Int {
        return LayoutIds.view_hash_tag
    }

    override fun bindView(holder: HashTagViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.onBind(this)
    }

    override fun createViewHolder(v: View): HashTagViewHolder {
        // The !! throws if the view carries no data binding, and the cast fails if the bound
        // layout is not a LabelBinding.
        return HashTagViewHolder(DataBindingUtil.bind<ViewDataBinding>(v)!! as LabelBinding)
    }

    override fun equals(other: Any?): Boolean {
        return other is HashTagItem && other.model == model
    }

    override fun getItemId(): Long {
        return stableId
    }

    override fun setItemId(itemId: Long) {
        stableId = itemId
    }

}
