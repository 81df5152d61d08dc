/*
 * Attaches a click hook to the cancel view of each VinViewHolder and passes the clicked VinItem to
 * onDeleteSocialClick. The position and adapter are ignored.
 */
package app.profile.vin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class DeleteSocialClickListener(private val onDeleteSocialClick: (VinItem) -> Unit) : ClickEventHook<VinItem>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        val vm: VinViewHolder? = viewHolder as? VinViewHolder
        // Holders of any other type give null here, so they get no listener.
        return vm?.cancelView
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<VinItem>, item: VinItem) {
        onDeleteSocialClick(item)
    }

}
