/*
 * Click hook for social link cards. onBind offers the card of each SocialLinkCardViewHolder as the
 * clickable view and gives other holders null. onClick passes the item's link, which may be null,
 * to the callback.
 */
package social.links

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class SocialLinkAdapter(private val onLinkClickListener: (String?) -> Unit) :
    ClickEventHook<SocialLinkItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? SocialLinkCardViewHolder)?.card
    }

    override fun onClick(v: View, i: Int, fastAdapter: FastAdapter<SocialLinkItem>, item: SocialLinkItem) {
        onLinkClickListener(item.vm.link)

    }
}
