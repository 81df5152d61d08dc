/*
 * Shows one purchased ticket as a list row and supports partial rebinding. When the item is
 * constructed, the entity is wrapped in a Purchase and turned into a ListTicketVm once. bindData
 * writes that snapshot into a TicketViewHolder, or, when given a payload bundle, rewrites only the
 * fields whose keys the bundle holds. diffPayload builds such a bundle by comparing another
 * TicketListItem's view model with this one, so the keys written there and the keys read in
 * bindData must stay the same.
 */
package ticketlist

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import app.R
import app.booking.Purchase
import com.google.android.material.textview.MaterialTextView
import app.component.BaseComponent as ComponentContainer
import app.entity5.EntryObject
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.TicketViewHolder
import app.event.list.BaseListItem
import app.colors.ThemeManager
import app.json.ThemeColors as ThemeUtil
import app.view.bindText

class TicketListItem(obj: EntryObject<*, *>, parent: ComponentContainer?) : BaseListItem(obj, parent) {

    /**
     * Bundle keys shared by diffTo and bindData. If a key is renamed in only one place, that field
     * silently drops out of partial updates.
     */
    companion object {
        private const val PAYLOAD_STATUS = "PAYLOAD_STATUS"
        private const val PAYLOAD_STATUS_COLOR = "PAYLOAD_STATUS_COLOR"
        private const val PAYLOAD_TITLE = "PAYLOAD_TITLE"
        private const val PAYLOAD_TICKET_NUM = "PAYLOAD_TICKET_NUM"
        private const val PAYLOAD_DATE_TIME = "PAYLOAD_DATE_TIME"
        private const val PAYLOAD_COST = "PAYLOAD_COST"
    }

    /**
     * Computed only once, so the row reflects the entity as it was when this item was created.
     * Binding and diffing both read this snapshot.
     */
    private val viewModel = ListTicketVm.create(currentActivity, Purchase(entity))

    private fun setCostText(holder: TicketViewHolder, text: CharSequence?) {
        holder.cost.bindText(text)
    }

    private fun setDateTimeText(holder: TicketViewHolder, text: CharSequence?) {
        holder.dateTime.bindText(text)
    }

    private fun setStatusText(holder: TicketViewHolder, text: CharSequence?) {
        holder.status.bindText(text)
    }

    /**
     * The colour tints the status view's background, not its text.
     */
    private fun setStatusColor(holder: TicketViewHolder, color: Int) {
        holder.status.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun setTicketNumText(holder: TicketViewHolder, text: CharSequence?) {
        holder.ticketNum.bindText(text)
    }

    private fun setTitleText(holder: TicketViewHolder, text: CharSequence?) {
        holder.title.bindText(text)
    }

    override fun bindData(ctx: Context, parentHolder: BaseViewHolder, bundle: Bundle?, firstBind: Boolean) {
        super.bindData(ctx, parentHolder, bundle, firstBind)
        val holder = parentHolder as TicketViewHolder
        // A null bundle means a full bind, so every view is set from the view model. A non-null
        // bundle is treated as a partial update, and views whose keys are absent keep what they
        // already show.
        if (bundle == null) {
            setStatusText(holder, viewModel.status)
            setStatusColor(holder, viewModel.statusColor)
            setTitleText(holder, viewModel.title)
            setTicketNumText(holder, viewModel.ticketNum)
            setDateTimeText(holder, viewModel.dateTime)
            setCostText(holder, viewModel.cost)
        } else {
            if (bundle.containsKey(PAYLOAD_STATUS)) {
                setStatusText(holder, bundle.getString(PAYLOAD_STATUS))
            }
            if (bundle.containsKey(PAYLOAD_STATUS_COLOR)) {
                // The colour was stored with putInt, so it must be read with getInt. The
                // containsKey check means the getInt default never replaces a real value.
                setStatusColor(holder, bundle.getInt(PAYLOAD_STATUS_COLOR))
            }
            if (bundle.containsKey(PAYLOAD_TITLE)) {
                setTitleText(holder, bundle.getString(PAYLOAD_TITLE))
            }
            if (bundle.containsKey(PAYLOAD_TICKET_NUM)) {
                setTicketNumText(holder, bundle.getString(PAYLOAD_TICKET_NUM))
            }
            if (bundle.containsKey(PAYLOAD_DATE_TIME)) {
                setDateTimeText(holder, bundle.getString(PAYLOAD_DATE_TIME))
            }
            if (bundle.containsKey(PAYLOAD_COST)) {
                setCostText(holder, bundle.getString(PAYLOAD_COST))
            }
        }
    }


    /**
     * The view is inflated with attachToRoot false, which leaves attachment to the caller. The
     * compound drawables of the date_time view get the theme's default element tint once here, not
     * on every bind.
     */
    override fun createItemView(context: Context, parent: ViewGroup?) =
        LayoutInflater
            .from(context)
            .inflate(R.layout.component_ticket_list_item, parent, false)
            .apply {
                val iconTint = ColorStateList.valueOf(ThemeUtil.getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR))
                TextViewCompat.setCompoundDrawableTintList(findViewById<MaterialTextView>(R.id.date_time), iconTint)
            }


    // Puts every field whose value differs between [other] and this item's view model into the bundle.
    private infix fun Bundle.diffTo(other: ListTicketVm): Bundle {
        // Each field is checked in turn and written only when changedValue returns non-null, so
        // every key appears at most once in the bundle.
        changedValue(other, viewModel, ListTicketVm::status)?.let {
            putString(PAYLOAD_STATUS, it)
        }
        changedValue(other, viewModel, ListTicketVm::statusColor)?.let {
            putInt(PAYLOAD_STATUS_COLOR, it)
        }
        changedValue(other, viewModel, ListTicketVm::title)?.let {
            putString(PAYLOAD_TITLE, it)
        }
        changedValue(other, viewModel, ListTicketVm::ticketNum)?.let {
            putString(PAYLOAD_TICKET_NUM, it)
        }
        changedValue(other, viewModel, ListTicketVm::dateTime)?.let {
            putString(PAYLOAD_DATE_TIME, it)
        }
        changedValue(other, viewModel, ListTicketVm::cost)?.let {
            putString(PAYLOAD_COST, it)
        }
        return this
    }


    /**
     * Payloads are produced only between two TicketListItems, and any other item type yields null.
     * The returned bundle can be empty when diffTo writes no key.
     */
    override fun diffPayload(other: BaseListItem) = when (other) {
        is TicketListItem -> Bundle().let { payload ->
            with(payload) {
                diffTo(other.viewModel)
            }
        }
        else -> null
    }

}
