/*
 * A list row that plays an audio entry in the asset media layout. Its AudioMediaItem binder gets
 * this entry together with a list of sibling audio attachments taken from the parent list, and it
 * handles binding and opening.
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
import entitylist.EntityListComponent
import app.media3.AudioMediaItem
import app.media4.AudioAttachment
import app.res.LayoutIds
import app.ui.holder2.BaseViewHolder

class AssetMediaItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /**
     * The sibling list is read once, here at construction, from the parent's current entities.
     * Only entries of type assetAudio or audio are kept. It is empty when the parent is not an
     * EntityListComponent or has no model flow.
     */
    private val binder = AudioMediaItem(
            AudioAttachment(entity),
            (parent as? EntityListComponent)?.modelFlow?.currentEntities()
                    ?.filter { it.isType("assetAudio") || it.isType("audio") }
                    ?.map { AudioAttachment(it) }
                    ?: emptyList()
    )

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
