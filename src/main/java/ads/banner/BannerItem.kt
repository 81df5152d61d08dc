/*
 * Wraps one Banner as a list item that creates BannerViewHolders and triggers their onBind, and
 * treats items with equal banners as equal.
 */
package ads.banner

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.data.BannerConfig.Banner
import app.databinding.ImageOverlayBindingBase
import app.recycler.ModelItem
import app.res.R

/**
 * One banner of the advertising list, shown on [activity].
 */
class BannerItem(banner: Banner, private val activity: Activity) : ModelItem<Banner, BannerViewHolder>(banner) {
    override var layoutRes = R.layout.item_ad

    /**
     * spanCount is private and set nowhere but its declaration, so this always returns 0 and the
     * holder lays out a single full-width banner.
     */
    fun getSpanCount(): Int {
        return this.spanCount
    }

    private var spanCount = 0


    /**
     * Every BannerItem starts with identifier 0.
     */
    override var identifier: Long = 0

    /**
     * The view type is the layout id.
     */
    override val type: Int
        get() = this.layoutRes

    override fun createViewHolder(v: View): BannerViewHolder {
        return BannerViewHolder(DataBindingUtil.bind<ViewDataBinding>(v)!! as ImageOverlayBindingBase, this.activity)
    }

    override fun bindView(holder: BannerViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.onBind(this)
    }

    override fun equals(other: Any?): Boolean {
        if (other is BannerItem) {
            return (other.model == model
            )
        } else {
            return false
        }

    }

}
