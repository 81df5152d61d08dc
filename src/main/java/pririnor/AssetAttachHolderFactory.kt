/*
 * Builds AssetAttachHolder rows for a list. It inflates view_asset_attach and then binds the
 * holder to the views it finds there by id. The same FilePicker given to this factory is shared by
 * every holder it creates.
 */
package pririnor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.ViewBinder
import media.picker.FilePicker

class AssetAttachHolderFactory(private val picker: FilePicker) : ViewBinder<AssetAttachHolder>() {
    override fun bind(v: View): AssetAttachHolder {
        val titleView = v.findViewById<TextView>(ResourceIds.title)
        val assetFlow = v.findViewById<Flow>(ResourceIds.asset_flow)
        val addBtn = v.findViewById<TextView>(ResourceIds.add)

        return AssetAttachHolder(v,
                assetFlow,
                titleView, addBtn,
                picker)
    }

    override fun inflateView(ctx: Context, parent: ViewGroup?): View {
        // Passing false for attachToRoot uses the parent only for layout parameters and leaves
        // attaching the view to the list.
        return LayoutInflater.from(ctx).inflate(LayoutIds.view_asset_attach,
                parent, false)
    }
}
