/*
 * Forwards clicks on the whole row of an AddSocialViewHolder to the onAddClick callback. It passes
 * no data from the clicked item.
 */
package app.profile.addsocial

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class AddSocialClickListener(private val onAddClick: () -> Unit) : ClickEventHook<AddSocialLinkItem>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Other holder types get null, so this hook gives them no click target.
        return (viewHolder as? AddSocialViewHolder)?.itemView
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<AddSocialLinkItem>,
        item: AddSocialLinkItem
    ) {
        onAddClick()
    }
}
