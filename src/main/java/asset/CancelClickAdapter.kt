/*
 * Click hook that passes the tapped row's AssetProcess to a cancel callback, with clicks attached
 * only to the progress overlay.
 */
package asset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import asset.upload.AssetProcess
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class CancelClickAdapter(private val onCancelClick: (AssetProcess) -> Unit): ClickEventHook<AssetItem>() {

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AssetItem>, item: AssetItem) {
        onCancelClick(item.model)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Other holder types return null, so they get no listener.
        return (viewHolder as? AssetViewHolder)?.binding?.progressOverlay
    }
}
