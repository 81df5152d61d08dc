/*
 * Makes the delete button in each social link row call a callback. onBind picks the row's cancel
 * button, and a click passes that row's item to onDeleteSocialClick.
 */
package app.profile.social

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DeleteSocialLinkEvent(
    private val onDeleteSocialClick: (SocialLinkItem) -> Unit
) : com.mikepenz.fastadapter.listeners.ClickEventHook<SocialLinkItem>() {
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Holders of any other type give null, so no button is hooked for them.
        return (viewHolder as? SocialLinkViewHolder)?.cancelButton
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: com.mikepenz.fastadapter.FastAdapter<SocialLinkItem>,
        item: SocialLinkItem
    ) {
        onDeleteSocialClick(item)
    }
}
