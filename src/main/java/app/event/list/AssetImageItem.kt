/*
 * Long-click hook that offers to delete an image shown in a list. onBind gives FastAdapter the
 * root view of BaseViewHolder holders, so the long-click listener attaches there. onLongClick
 * checks edit permission for the "canDeleteImage" function and, if it is granted, shows a popup
 * under the pressed view. Clicking that popup dismisses it and passes the item's entry to an
 * AssetImageDeleter built on first use.
 */
package app.event.list

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.access2.AccessOperation
import app.adapter.ModelItemAdapter
import app.list.component.ListViewComponent
import app.permissions.PermissionChecker
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder
import asset.upload.AssetUploader
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.LongClickEventHook

class AssetImageItem(private val flow: ListViewComponent,
                     private val assetLoader2: AssetUploader) : LongClickEventHook<ModelItemAdapter>() {

    /**
     * Built lazily, so no deleter exists until the first delete, and the same one is then reused
     * for every later delete.
     */
    private val deleter: AssetImageDeleter by lazy {
        AssetImageDeleter(flow, assetLoader2)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Holders of any other type yield null, so no long-click listener is bound for them.
        val baseVh = if (viewHolder is BaseViewHolder) viewHolder else null
        return baseVh?.root
    }

    override fun onLongClick(v: View, position: Int, fastAdapter: FastAdapter<ModelItemAdapter>, item: ModelItemAdapter): Boolean {
        if (PermissionChecker.instance.allowsGlobalFunction("canDeleteImage", AccessOperation.EDIT)) {
            val dd = PopupWindow(v.context)
            val view = View.inflate(v.context, LayoutIds.item_popup_menu, null)
            dd.contentView = view
            dd.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The popup matches the width of the pressed view, and its height wraps its content.
            dd.width = v.width
            dd.isOutsideTouchable = true
            dd.isFocusable = true
            dd.setBackgroundDrawable(null)
            dd.showAsDropDown(v)
            // The whole inflated popup view is the click target, so a tap anywhere on it starts
            // the delete.
            view.setOnClickListener { onDeleteClicked(dd, this, item, it) }
        }
        // Returns true even when permission is missing, so the long click counts as handled either
        // way.
        return true
    }


    private fun deleteEntity(entity: ModelItemAdapter): Boolean {
        deleter?.deleteImage(entity.model.entry)
        return true
    }

    companion object {
        /**
         * Takes the owning hook explicitly because this helper lives in the companion object.
         */
        private fun onDeleteClicked(dd: PopupWindow, item: AssetImageItem, entity: ModelItemAdapter, view: View) {
            dd.dismiss()
            item.deleteEntity(entity)
        }
    }
}
