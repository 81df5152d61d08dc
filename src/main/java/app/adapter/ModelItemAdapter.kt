/*
 * Wraps one BaseListItem as a list row. View creation, binding, change payloads and unbinding are
 * all handed to the model, while this class picks the view holder class from the model's runtime
 * type and reports an item type and an id. Both are read from the model once, at construction, so
 * later changes inside the model do not move them, and only setItemId changes the id afterwards.
 * Binding passes along the last Bundle payload, if there is one, so the model can update just the
 * parts the diff reported.
 */
package app.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.events.EventCellItem
import app.company.CompanyGridItem
import app.mediabox.MediaBoxItem
import meetinglist.MeetingListItem
import push.list.PushListItem
import app.news3.NewsItem
import app.product2.ProductComponent
import app.exhibit.ExhibitItemComponent
import app.qrscanner.QrScannedItem
import app.loyalty2.LoyaltyListItem
import app.loyalty2.LoyaltyViewHolder
import app.poster.PosterListItem
import app.user.list.UserListItem
import app.translation.ui.TranslationItem
import app.channellist.ChannelListItem
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.MeetingViewHolder as MeetingEventViewHolder
import app.recycler.ModelItem
import app.event.list.BaseListItem
import app.company.CompanyGridViewHolder
import app.mediabox.MediaBoxViewHolder
import app.product2.ProductViewHolder
import app.exhibit.ExhibitItemHolder
import app.qrscanner.QrScannedViewHolder
import app.poster.PosterViewHolder
import app.user.list.UserListViewHolder
import app.translation.ui.TranslationViewHolder
import app.menu.ChannelMenuItem as MenuItem
import push.list.PushViewHolder
import app.profiling.Profiler
import company.CompanyListItem
import form.submission.FormSubmissionItem
import records.RecordListItem
import records.RecordViewHolder
import app.schedule.ScheduleItem
import app.schedule.ScheduleViewHolder
import ticketlist.TicketListItem
import app.ui.holder2.MeetingCompactViewHolder as CompactHolder
import app.ui.holder2.ExpandableMenuViewHolder as MenuHolder
import app.ui.holder2.OrganizationViewHolder as OrgHolder
import app.ui.holder2.NewsViewHolder as NewsHolder
import app.ui.holder2.PostViewHolder as FormHolder
import app.ui.holder2.ChatViewHolder as ChannelHolder
import app.ui.holder2.TicketViewHolder as TicketHolder

class ModelItemAdapter(model: BaseListItem) : ModelItem<BaseListItem, BaseViewHolder>(model) {
    /**
     * Fixed at construction from hashKey(), so two models with equal keys report the same item
     * type.
     */
    private val itemType: Int = model.hashKey()
    private var itemId: Long = model.getIdentifier()

    override fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        return if (other is ModelItemAdapter) {
            // Only another ModelItemAdapter is compared. An empty Bundle from diffPayload is
            // turned into null, so a null result covers both "no differences found" and "other
            // item is not an adapter".
            getModel().diffPayload(other.getModel())?.takeIf { !it.isEmpty }
        } else null
    }

    override fun bindViewHolder(holder: BaseViewHolder, payloads: List<Any>) {
        super.bindViewHolder(holder, payloads)
        // Only the last payload is used, and only if it is a Bundle: payloads [A, B] bind with B,
        // and an empty list binds with null. The whole bind is timed under the model's class name.
        Profiler.measureTime("Bind ${getModel().javaClass.getName()}") {
            getModel().bindData(
                holder.root.context,
                holder,
                payloads.lastOrNull() as? Bundle,
                isSelected
            )
        }
    }

    override fun createViewHolder(v: View): BaseViewHolder {
        // The first matching is-branch wins, so a model that is an instance of two listed types
        // gets the holder of the earlier branch. Any type not listed falls back to a plain
        // BaseViewHolder.
        return when(getModel()) {
            is EventCellItem -> MeetingEventViewHolder(v)
            is CompanyGridItem -> CompanyGridViewHolder(v)
            is MediaBoxItem -> MediaBoxViewHolder(v)
            is MeetingListItem -> CompactHolder(v)
            is PushListItem -> PushViewHolder(v)
            is NewsItem -> NewsHolder(v)
            is MenuItem -> MenuHolder(v)
            is CompanyListItem -> OrgHolder(v)
            is ScheduleItem -> ScheduleViewHolder(v)
            is ProductComponent -> ProductViewHolder(v)
            is ExhibitItemComponent -> ExhibitItemHolder(v)
            is QrScannedItem -> QrScannedViewHolder(v)
            is LoyaltyListItem -> LoyaltyViewHolder(v)
            is PosterListItem -> PosterViewHolder(v)
            is UserListItem -> UserListViewHolder(v)
            is TranslationItem -> TranslationViewHolder(v)
            is RecordListItem -> RecordViewHolder(v)
            is TicketListItem -> TicketHolder(v)
            is ChannelListItem -> ChannelHolder(v)
            is FormSubmissionItem -> FormHolder(v)

            else -> BaseViewHolder(v)
        }
    }

    override fun unbindViewHolder(holder: BaseViewHolder) {
        super.unbindViewHolder(holder)
        // The model's onHolderReady runs after the superclass unbind, with the holder that was
        // just unbound.
        getModel().onHolderReady(holder)
    }

    override fun getItemType(): Int {
        return itemType
    }

    override fun getItemId(): Long {
        return itemId
    }

    override fun setItemId(id: Long) {
        itemId = id
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return getModel().createItemView(ctx, parent)
    }

    /**
     * Reports a span size of 0 for every model, whatever its type.
     */
    override fun getSpanSize(): Int {
        return 0
    }
}
