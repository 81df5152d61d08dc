/*
 * Displays one ImageAttachment as a list item: it supplies the slide layout, wraps the inflated
 * view in a CardBinding, and passes binding on to AssetSlideViewHolder.
 */
package app.norsalix

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.CardBinding
import app.media4.ImageAttachment
import app.recycler.ModelItem
import app.res.LayoutIds

class AssetSlideItem(model: ImageAttachment) : ModelItem<ImageAttachment, AssetSlideViewHolder>(model) {

    override val layoutRes = LayoutIds.component_asset_slide

    override fun getLayoutId(): Int = layoutRes

    override fun bind(holder: AssetSlideViewHolder, payloads: List<Any>) {
        super.bind(holder, payloads)
        // The base bind runs first, then the holder receives this item together with the
        // partial-update payloads.
        holder.bind(this, payloads)
    }

    override fun createViewHolder(v: View): AssetSlideViewHolder {
        // The !! throws if the view was not inflated from a data-binding layout.
        val b: CardBinding = DataBindingUtil.bind(v)!!
        return AssetSlideViewHolder(b)
    }

}
