/*
 * Binds one SocialLinkItem into a list row: createViewHolder finds the icon and title views once,
 * and bindViewHolder fills them from the item.
 */
package app.social.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.booking.SocialLink
import app.json.ShareHelper
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds

class SocialLinkAdapter(model: SocialLinkItem):
        ModelItem<SocialLinkItem, SocialLinkViewHolder>(model)
{

    override val layoutRes: Int = LayoutIds.item_social_link

    /**
     * Taken from the link's hashCode, so two items with equal links get the same identifier.
     */
    override var identifier = model.link.hashCode().toLong()

    private fun resolveIcon(holder: SocialLinkViewHolder, type: SocialLink.Type?): Drawable? {
        // Returns null when the type has no icon resource; setImageDrawable(null) then clears any
        // icon left over from a recycled row.
        val iconRes = ShareHelper.getSocialIconRes(type) ?: return null

        return  ContextCompat.getDrawable(holder.itemView.context, iconRes)
    }

    override fun bindViewHolder(holder: SocialLinkViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        holder.title.text = model.title
        holder.icon.setImageDrawable(resolveIcon(holder, model.type))
    }

    override fun createViewHolder(v: View): SocialLinkViewHolder {
        val icon : ImageView = v.findViewById(ResourceIds.icon)
        val title : TextView = v.findViewById(ResourceIds.title)
        return SocialLinkViewHolder(v, title, icon)
    }

    /**
     * SocialLinkItem does not override equals, so this matches only adapters that wrap the same
     * item instance.
     */
    override fun equals(other: Any?): Boolean = (other as? SocialLinkAdapter)?.model == model
}
