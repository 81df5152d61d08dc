/*
 * Represents one push in a list: it renders the push's text and labeled date into the item layout
 * and registers the click and long-click hooks for the row. The view model is computed once, when
 * the item is constructed, from the entity and context, so a later change to the entity does not
 * show until a new item is built. Equality depends only on that view model.
 */
package push.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.ModelItemAdapter
import app.booking.PushMessage
import app.component.BaseComponent
import app.databinding.ItemBinding
import app.entity5.ActionObject
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.list.component.ListViewComponent
import app.res.R
import app.ui.holder2.BaseViewHolder
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook

class PushListItem(obj: EntryObject<*, *>, parent: BaseComponent?) : BaseListItem(obj, parent) {

    /** The push entity this row shows. */
    val pushDetailed get() = entity

    private val viewModel = PushListViewModel.fromPush(PushMessage(pushDetailed), context)

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, data: Bundle?, fallback: Boolean) {
        super.bindData(ctx, parentHolder, data, fallback)

        (parentHolder.typedBinding as ItemBinding).apply {
            subtitleText.text = this@PushListItem.viewModel.title
            // The date label, already prefixed by status, goes into the title view, and its color
            // follows the status.
            title.text = this@PushListItem.viewModel.date
            title.setTextColor(ContextCompat.getColor(ctx, this@PushListItem.viewModel.textColor))
        }
    }

    override fun createAction(): ActionObject? {
        return null
    }

    override fun createFlowItems(flow: ListViewComponent): List<com.mikepenz.fastadapter.listeners.EventHook<ModelItemAdapter>> {
        // Adds the tap hooks for the image (action menu) and the whole row (edit) to those from
        // the base class.
        return super.createFlowItems(flow) + PushActionsBinder(flow) + PushClickHandler(flow)
    }

    override fun createExtraFlowItems(flow: ListViewComponent): List<LongClickEventHook<ModelItemAdapter>> {
        // Long-press opens the permission-gated delete menu.
        return super.createExtraFlowItems(flow) + PushMenuBinder(flow)
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.component_push_list_item,
            parent,
            false
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is PushListItem && other.viewModel == viewModel
    }
}
