/*
 * Click hook that passes the tapped row's AssetProcess to a reload callback, with clicks attached
 * only to the status image.
 */
package asset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import asset.upload.AssetProcess
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class ReloadClickAdapter(private val onReloadClick: (AssetProcess) -> Unit): ClickEventHook<AssetItem>() {

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AssetItem>, item: AssetItem) {
        onReloadClick(item.model)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // That image is visible only in the ERROR state.
        return (viewHolder as? AssetViewHolder)?.binding?.statusImage
    }
}
