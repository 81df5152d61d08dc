/*
 * Shows one media box as a list row. At construction it wraps the entity in a MediaBox model and
 * takes a ListMediaBoxVm snapshot of it. bindData copies that snapshot's text and flags into the
 * MediaBoxViewHolder binding. The row also adds start and stop click hooks to the base item's
 * hooks.
 */
package app.mediabox

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.adapter.ModelItemAdapter
import app.component.BaseComponent
import app.entity.MediaBoxEntityObject
import app.event.list.BaseListItem
import app.list.component.ListViewComponent
import app.streaming.MediaBox
import app.view.bindText
import app.view.setVisible
import app.ui.holder2.BaseViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook

class MediaBoxItem(obj: MediaBoxEntityObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {
    val model = MediaBox(obj.entity)
    /**
     * The snapshot is taken only once, here, so a later status change appears only when a new item
     * is built from the updated entity.
     */
    private val viewModel = ListMediaBoxVm.create(model, context)


    override fun createFlowItems(flow: ListViewComponent): List<com.mikepenz.fastadapter.listeners.EventHook<ModelItemAdapter>> {
        // The base item's hooks are kept, and the two stream hooks are appended after them.
        return super.createFlowItems(flow) + listOf(
                StartStreamEvents(flow),
                StopStreamEvents(flow)
        )
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View = LayoutInflater.from(context).inflate(R.layout.item_media_box, parent, false)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, payload: Boolean) {
        super.bindData(ctx, parentHolder, bundle, payload)
        (parentHolder as MediaBoxViewHolder).getBinding2().run {
            title.bindText(viewModel.title)
            address.bindText(viewModel.description)
            arrow.setVisible(viewModel.isArrowVisible)
            // Start and stop use opposite conditions, so exactly one of the two buttons is visible
            // at a time.
            start.setVisible(!viewModel.isStreaming)
            stop.setVisible(viewModel.isStreaming)
        }
    }

    /**
     * Items compare equal when their snapshots match, even if they wrap different entities.
     */
    override fun equals(other: Any?): Boolean = other is MediaBoxItem && viewModel == other.viewModel
}
