/*
 * Builds and binds one event row in a list screen, with a favorite toggle. At construction the
 * item snapshots its event into a ListEventVm; bindData later copies those values into a
 * MeetingViewHolder. createItemView inflates the row and applies the screen-wide switches from
 * EventScreenEnvironment, such as tint, favorite button and category visibility. A tap either
 * returns a fullscreen action, for events of the current environment, or opens the event's own
 * instance and then offers a dialog whose callback refreshes sync state and listeners.
 */
package app.events

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.R
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import alert.AlertManager
import app.booking.Event
import app.component.BaseComponent
import app.entity5.ActionObject
import app.entity5.Entity
import app.entity5.EntryObject
import app.event.list.BaseListItem
import app.event.list.EventTags
import events2.EventFactory
import app.instance.ui.InstanceFetcher
import app.list.component.ListViewComponent
import app.meeting.EventDelegate
import app.program2.ProgramBadges
import app.calendar3.CalendarSync
import app.ui.holder2.BaseViewHolder
import app.ui.holder2.MeetingViewHolder
import app.view.ViewVisibility
import biz.i20.campuzcore.saas.SaasServerInfoStorage
import com.google.android.flexbox.FlexboxLayout
import com.mikepenz.fastadapter.listeners.EventHook

/**
 * The environment is shared by every item on the screen, and its settings decide which parts of
 * the row appear.
 */
open class EventCellItem(obj: EntryObject<*, *>, parent: BaseComponent?, private val environment: EventScreenEnvironment) :
    BaseListItem(obj, parent) {

    /**
     * Computed once at construction, so the row keeps showing these values until a new item is
     * created. The source is `event`, which defaults to the base entity.
     */
    val viewModel: ListEventVm = ListEventVm.create(Event(event), this, environment)

    /**
     * ListEventVm is a data class, so two items are equal when every displayed value matches,
     * whichever entries they wrap.
     */
    override fun equals(other: Any?): Boolean {
        return other is EventCellItem && (other.viewModel == viewModel)
    }

    open val event: Entity
        get() = entity

    override fun bindData(ctx: Context, _holder: BaseViewHolder, payloads: Bundle?, fastRender: Boolean) {
        super.bindData(ctx, _holder, payloads, fastRender)
        val holder = _holder as MeetingViewHolder
        // A user who already has a relation to the event is shown as checked and cannot untoggle
        // it. For example, a related user with isFavorite false sees a disabled, checked box.
        holder.favoriteButton.isChecked = viewModel.isFavorite || viewModel.isRelatedWitMe
        holder.favoriteButton.isEnabled = !viewModel.isRelatedWitMe
        EventTags.bindTags(viewModel.tags, holder.termsAndTracks)
        ViewVisibility.setText(holder.place, viewModel.placeName)
        ProgramBadges.loadTitleIcon(ctx, viewModel.programId, holder.title)
        ViewVisibility.setText(holder.time, viewModel.eventTime)
        ViewVisibility.setText(holder.title, viewModel.name)
        ViewVisibility.setText(holder.comment, viewModel.comment)
        EventDelegate.applyTextAlpha(viewModel.isExpired, holder.textChildren)
        val timeLeft = viewModel.timeLeft
        val timeBefore = viewModel.timeBefore
        // True when at least one of the two texts has content. For example, timeLeft null and
        // timeBefore "5 min" gives true, so the container shows if the timer is enabled.
        val hasTimeText = !(timeLeft.isNullOrBlank() && timeBefore.isNullOrBlank())
        val isVisible = viewModel.showTimer && hasTimeText
        ViewVisibility.setVisible(holder.scheduleContainer, isVisible)
        ViewVisibility.setText(holder.timeLeft, timeLeft)
        ViewVisibility.setText(holder.timeBefore, timeBefore)
        ViewVisibility.setText(holder.timeBefore, timeBefore)
        ViewVisibility.setText(holder.participationStatus, viewModel.participationStatus)
        val instance = viewModel.indicatorInstance

        // With no indicator view model the badge is removed from layout. Otherwise its title is
        // shown, and bgColor is resolved as a color resource for the text.
        if (instance == null) {
            holder.indicator.visibility = View.GONE
        } else {
            holder.indicator.visibility = View.VISIBLE
            ViewVisibility.setText(holder.indicator, instance.title)
            holder.indicator.setTextColor(ContextCompat.getColor(ctx, instance.bgColor))
        }
    }

    /**
     * Events from the current environment open fullscreen at once. For others, null is returned so
     * nothing opens now. The instance is fetched asynchronously, and its callback shows a dialog
     * whose completion runs ToggleFavoriteAction.
     */
    override fun createAction(): ActionObject? {
        val ev = Event(event)
        val envId = ev.envId
        if (SaasServerInfoStorage.isCurrentEnvironment(envId)) {
            return ActionFactory.fullscreenAction(event, null, "content_fullscreen")
        } else {
            InstanceFetcher.openInstanceById(envId, entity) {
                val dlg = app.dialog.SaasFinishDialog.createFinishDialog(context, ToggleFavoriteAction(envId, this@EventCellItem))
                dlg.show()
            }
            return null
        }
    }


    /**
     * Keeps the base hooks and adds the favorite-button click handler for this row type.
     */
    override fun createFlowItems(flow: ListViewComponent): List<EventHook<ModelItemAdapter>> {
        return super.createFlowItems(flow) + listOf(EventFavoriteItem(flow))
    }

    override fun createItemView(context: Context, parent: ViewGroup?): View {
        val root = LayoutInflater.from(context).inflate(
            R.layout.component_event_list_item,
            parent,
            false
        )
        val time = root.findViewById<TextView>(R.id.time)
        TextViewCompat.setCompoundDrawableTintList(time, ColorStateList.valueOf(environment.tintColor))

        // Hidden unless favorites are enabled and the parent component exists and is not of type
        // "myGeneralSchedule". A null parent therefore hides the button.
        with(root.findViewById<CheckBox>(R.id.favorite_button)) {
            ViewVisibility.setVisible(
                this,
                environment.isFavoritesEnabled && (parentComponent?.let { !it.hasType("myGeneralSchedule") } ?: false)
            )
        }
        // Category tags are shown only when the environment enables them.
        ViewVisibility.setVisible(root.findViewById<FlexboxLayout>(R.id.terms_and_tracks), environment.isShowCategory)
        return root
    }

    override fun toString(): String = "${event.getString("name")} ${event.getZonedDateTime("dateStart")}"

    /**
     * Runs as the dialog callback. It clears calendar sync for the instance first, then tells
     * listeners to reload lists for that instance and to refresh this entity.
     */
    internal class ToggleFavoriteAction(private val envId: Int?, private val item: EventCellItem) : () -> Unit {
        override fun invoke() {
            CalendarSync.instance().cleanupInstance(envId)
            item.propagateEvent(EventFactory.listUpdateWithId(envId))
            item.propagateEvent(EventFactory.entityUpdated(item.entity.id, item.entity.type))
        }
    }
}
