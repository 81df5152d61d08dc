/*
 * Fills a frame with the next event and the current (previous) event once the server says which
 * event follows the current one. createView inflates the binding, shows progress and requests
 * active events for the FireAchievements event id. On the main thread it then either attaches
 * child components or dispatches the default list action. doFinally hides the progress on both
 * success and error. binding is lateinit and only assigned in createView, so the init and attach
 * helpers depend on createView having run first.
 */
package app.events.ui

import accessfilter.EntityStore
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.data.EventIdsResponse
import app.databinding.FrameGroupBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.event.ui.EventCountdownItem
import logging.Logger
import app.network2.ApiManager
import app.paging.unwrapSingle
import app.res.LayoutIds
import app.res.StringResources
import app.session.FireAchievements
import app.session.TagManager
import io.reactivex.android.schedulers.AndroidSchedulers

class NextEventComponent(obj: EntryObject<*,*>, parent: BaseComponent?) :
    ViewComponent(obj, parent) {

    private lateinit var binding: FrameGroupBinding

    private fun onActiveEventsLoaded(eventId: Int, next: EventIdsResponse) {
        // An id of zero or less means there is no next event. Both that case and a next event
        // missing from EntityStore fall back to the default list action.
        if (next.nextEventId > 0) {
            if (EntityStore.findEntity("event", next.nextEventId) != null) {
                initEvents2(eventId, next.nextEventId)
            } else {
                dispatchAction(ActionFactory.instance.defaultListAction())
            }
        } else {
            dispatchAction(ActionFactory.instance.defaultListAction())
        }
    }

    private fun onActiveEventsError(t: Throwable) {
        // The throwable is wrapped with this class name for the log, then the server-error string
        // is passed to error().
        val conErr = RuntimeException(this.javaClass.name + " getActiveEvents", t)
        Logger.logError(conErr)
        error(StringResources.error_server_error)
    }

    private fun initEvents2(eventId: Int, nextEventId: Int) {
        // The previous slot is filled from the current event id captured in createView.
        // initPreviousEvent dereferences that entity with !!, so it requires the event to be
        // present in EntityStore.
        initNextEvent(EntityStore.findEntity("event", nextEventId))
        initPreviousEvent(EntityStore.findEntity("event", eventId));
    }

    private fun initNextEvent(eventEntity: Entity?) {
        val baseQuery = Query(eventEntity)
        // Both countdowns are built with on-air visibility on and clicks off.
        baseQuery.putValue("IS_ON_AIR_VISIBLE", true)
        baseQuery.putValue("IS_CLICKABLE", false)
        val eventCountdown = EventCountdownItem(baseQuery, this)
        attachComponent(binding.nextEventComponentLayout, eventCountdown)
        val chooseQuery = Query(eventEntity)
        // The same entity is reused under a different query type, so the chooser works on the next
        // event.
        chooseQuery.type = "fire_event_accept_reject"
        val feChoose = FireEventChooseComponent(chooseQuery, this)
        attachComponent(binding.chooseEventComponentLayout, feChoose)
    }

    private fun initPreviousEvent(eventEntity: Entity?) {
        val eventQuery = Query(eventEntity)
        eventQuery.putValue("IS_ON_AIR_VISIBLE", true)
        eventQuery.putValue("IS_CLICKABLE", false)
        val eventCountdown = EventCountdownItem(eventQuery, this)
        attachComponent(binding.previousEventComponentLayout, eventCountdown)
        val feQuery = Query(eventEntity)
        feQuery.type = "fire_event_marks_amount"
        // Tags the previous event as not current before its marks component is created.
        TagManager.instance.setEntityTag(eventEntity!!, "IS_CURRENT_EVENT", false)
        val feCountdown = FireEventMarksComponent(feQuery, this)
        attachComponent(binding.previousEventMarksComponentLayout, feCountdown)
    }

    private fun attachComponent(frameGroup: FrameLayout, component: BaseComponent) {
        val cContext = frameGroup.context
        // Creates the view, adds it to the frame, and only then calls onViewReady, so the
        // component sees a view that already has a parent.
        val view = component.getOrCreateView(cContext, frameGroup)
        frameGroup.addView(view)
        component.onViewReady(view)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(ctx),
            LayoutIds.component_fire_next_event_choose, parent, false
        )
        // The id is read once and passed to the callback, so the previous-event lookup uses the
        // same id that was sent to the server.
        val currentEventId = FireAchievements.instance.fireEventId
        binding.showProgress = true
        val disposable = (
            ApiManager.current().getActiveEvents(
                currentEventId
            )
        ).unwrapSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { binding.showProgress = false }
            .subscribe(
                { next -> onActiveEventsLoaded(currentEventId, next) },
                { t -> onActiveEventsError(t) })
        // Registers the subscription with the component's composite.
        addToComposite(disposable)
        return binding.root
    }
}
