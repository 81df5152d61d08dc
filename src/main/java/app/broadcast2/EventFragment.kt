/*
 * Shows a live broadcast and, when its arguments hold an event id, adds an extra view describing
 * that event. The event entity is read from the entity store and wrapped in a CurrentEventVm
 * together with its first related user, its first related place and its normalized owner. That
 * model seeds the state from which BroadcastLiveViewFactory builds the extra view and its
 * presenter.
 */
package app.broadcast2

import accessfilter.EntityStore
import android.os.Bundle
import android.view.View
import app.broadcastlive.BroadcastLivePresenter
import app.broadcastlive.BroadcastLiveViewFactory
import app.currentevents.CurrentEventVm
import app.entity5.Entity
import app.eventstate.CurrentEventState
import app.json.ShareHelper
import app.model3.Act
import broadcast.live.BroadcastLiveFragment
import app.settings.SettingsManager

class EventFragment : broadcast.live.BroadcastLiveFragment() {

    private var eventPresenter: BroadcastLivePresenter? = null

    private fun extractPlace(event: Entity): Entity? {
        return event.getRelatedByType("place").firstOrNull()
    }

    private fun extractOwner(event: Entity): Entity? {
        return ShareHelper.normalizeEvent(event)
    }

    private fun extractUser(event: Entity): Entity? {
        return event.getRelatedByType("user").firstOrNull()
    }

    /**
     * Returns null when the store has no event with that id; the state is then built with a null
     * model.
     */
    private fun buildEventModel(eventId: Int): CurrentEventVm? {
        return EntityStore.createWrapper().typedQuery("event", eventId)?.let {
            CurrentEventVm(event = it,
                user = extractUser(it),
                place = extractPlace(it),
                term = extractOwner(it), isOnAirVisible = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = run {
        super.onViewCreated(view, savedInstanceState)

        if (!SettingsManager.instance.isShowInHallScreenOnBroadcast()) {
            binding.timeLine.root.visibility = View.GONE
        }
    }

    override fun createAdditionalView(): View? {
        // Factory.create always writes this key. A value of 0 means the bundle or the id is
        // missing, and no extra view is made.
        val eventId = arguments?.getInt("EXTRA_ENTITY_ID", 0) ?: 0
        return if (eventId != 0) {
            val viewFactory = BroadcastLiveViewFactory(CurrentEventState(Act(), buildEventModel(eventId)), compositeDisposable)
            val view = viewFactory.createView(requireContext(), binding.container)

            // The presenter is kept in a field and receives the event only when the factory's
            // state holds one.
            this.eventPresenter = viewFactory.createPresenter(view).also {
                val event = viewFactory.getState().getEvent()
                if (event != null) {
                    it.setEvent(event)
                }
            }

            view
        } else {
            null
        }
    }

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(eventId: Int, broadcastId: Int): EventFragment = EventFragment().apply {
            arguments = Bundle().apply {
                putInt("EXTRA_BROADCAST_ID", broadcastId)
                putInt("EXTRA_ENTITY_ID", eventId)
            }
        }
    }
}
