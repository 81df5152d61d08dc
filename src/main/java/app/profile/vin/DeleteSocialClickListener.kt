package app.profile.vin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import f10.b_2
import l10.a_2

class DeleteSocialClickListener(private val onDeleteSocialClick: (VinItem) -> Unit) : a_2<VinItem>() {

    override fun a(viewHolder: RecyclerView.ViewHolder): View? {
        val vm: VinViewHolder? = viewHolder as? VinViewHolder
        // Only the cancel icon of VinViewHolder rows is returned; other holders give null.
        return vm?.cancelView
    }

    override fun c(v: View, position: Int, fastAdapter: b_2<VinItem>, item: VinItem) {
        onDeleteSocialClick(item)
    }

}
