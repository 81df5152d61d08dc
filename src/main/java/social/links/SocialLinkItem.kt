/*
 * List item for one SocialLinksVm: it uses the social link card layout and builds a
 * SocialLinkCardViewHolder for it. On each bind it loads the view model's icon into the holder's
 * image with Glide.
 */
package social.links

import android.view.View
import app.recycler.ModelItem
import app.res.LayoutIds
import com.bumptech.glide.Glide

class SocialLinkItem(val vm: SocialLinksVm) : ModelItem<SocialLinksVm, SocialLinkCardViewHolder>(vm) {
    override fun getLayoutId() = layoutId

    override fun bindView(holder: SocialLinkCardViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        Glide.with(holder.itemView.context)
            .load(vm.icon)
            .into(holder.image)
    }

    override fun getViewHolder(v: View) = SocialLinkCardViewHolder(v)

    private val layoutId = LayoutIds.item_social_links_card

}
