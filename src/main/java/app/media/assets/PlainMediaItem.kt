/*
 * A list row that shows a video entry in the asset media layout. Its VideoMediaItem binder is
 * built once from the entry, fills the item view after the base binding has run, and handles the
 * default open action.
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
import app.media3.VideoMediaItem
import app.media4.VideoAttachment
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder

class PlainMediaItem(obj: EntryObject<*, *>, parent: BaseComponent?)
    : BaseListItem(obj, parent = parent) {
    /**
     * The binder keeps the entity it was given at construction, so each bind reuses it.
     */
    private val binder = VideoMediaItem(VideoAttachment(entity))

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, payloads: Bundle?, highlight: Boolean) {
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
