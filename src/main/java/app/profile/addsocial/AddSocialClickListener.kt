package app.profile.addsocial

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import f10.b_2
import l10.a_2

class AddSocialClickListener(private val onAddClick: () -> Unit) : a_2<AddSocialLinkItem>() {

    override fun a(viewHolder: RecyclerView.ViewHolder): View? {
        // Other holder types yield null; the position and item passed to c are never used.
        return (viewHolder as? AddSocialViewHolder)?.itemView
    }

    override fun c(
        v: View,
        position: Int,
        fastAdapter: b_2<AddSocialLinkItem>,
        item: AddSocialLinkItem
    ) {
        onAddClick()
    }
}
