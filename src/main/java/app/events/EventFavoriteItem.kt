/*
 * Handles taps on a row's favorite button by registering or unregistering the event through a
 * ScheduleController built from the list's activity. Registration runs asynchronously, with errors
 * logged. The flag-update broadcast and row refresh run right after subscribing, without waiting
 * for the result. Adding a favorite also starts observing the event for alerts.
 */
package app.events

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.launcher.ActivityLauncher
import app.adapter.ModelItemAdapter
import app.calendar2.CompositeSyncController
import app.calendar2.ScheduleController
import events2.EventFactory
import app.list.component.ListViewComponent
import logging.Logger
import alert.AlertManager
import app.session.EventDispatcher
import app.ui.holder2.MeetingViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class EventFavoriteItem(private val flow: ListViewComponent) : ClickEventHook<ModelItemAdapter>() {
    private val favoriteRef: ScheduleController

    init {
        favoriteRef = CompositeSyncController.create(flow.activity)
    }

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ModelItemAdapter>, item: ModelItemAdapter) {
        val event = item.model.entity
        // The current favorite state decides the direction, so each tap flips it.
        if (ActivityLauncher.isFavorite(event)) {
            favoriteRef.unregisterEvent(event).subscribe({ this.onRemoved(it) },
                Logger::logError)
        } else {
            favoriteRef.registerEvent(event).subscribe({ this.onAdded(it) },
                Logger::logError)
            AlertManager.instance.observeEvent(event)
        }
        EventDispatcher.dispatchEvent(EventFactory.specialEntityFlagsUpdated(event.generatedId, listOf("FAVORITE")))
        flow.adapter.notifyAdapterItemChanged(position)
    }

    /**
     * Returns null for any other holder type, so no button is taken from those rows.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = (viewHolder as? MeetingViewHolder)?.favoriteButton

    private fun onRemoved(b: Boolean?) {
    }

    private fun onAdded(b: Boolean?) {
    }
}
