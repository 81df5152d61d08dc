/*
 * A list row that shows one entry through the shared asset media layout. A FileMediaItem binder is
 * built once from the entry and the optional PARAM_OVERRIDE_SHOW_ADD_BUTTON parameter. That
 * parameter is passed on as a nullable boolean. Binding and the default open action are both
 * handed to this binder.
 */
package app.media.assets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.gallery.GalleryItem
import app.media3.FileMediaItem
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder

class AddButtonMediaItem(obj: EntryObject<*, *>, parent: BaseComponent?)
    : BaseListItem(obj, parent = parent) {

    private val binder = FileMediaItem(GalleryItem(entity), params.getBooleanOrNull("PARAM_OVERRIDE_SHOW_ADD_BUTTON"))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, payloads: Bundle?, highlight: Boolean) {
        // The base binding runs first, and the binder then fills the same item view.
        super.bindData(ctx, parentHolder, payloads, highlight)
        binder.bindView(parentHolder.itemView)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(LayoutIds.item_asset_media, parent, false)
    }

    override fun openDefaultAction() {
        binder.onOpen(currentActivity2)
    }
}
