package app.event.workshop

import accessfilter.EntityStore
import alert.AlertManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import app.booking.Event
import app.component.BaseComponent
import app.component.ViewComponent
import app.data.api.EventDraft
import app.dialog.Dialogs
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query
import app.launcher.ActivityLauncher
import app.network2.ApiManager
import app.paging.createDefaultComponent
import app.parse.RealmEntityRepository
import app.place.PartialDateIntervalView
import app.res.LayoutIds
import app.res.R
import app.view.ViewVisibility
import com.google.gson.JsonObject
import events2.EventFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.ZoneId
import workshop.EventWorkshopVm

/**
 * The EVENT_WORKSHOP screen: creates an event, or edits or deletes the one named by
 * PARAM_EVENT_ID. Title, description, comment and the date interval are edited here; places,
 * roles, users and program keep the values the event was loaded with.
 */
class EventWorkshopComponent(obj: EntryObject<*, *>, parent: BaseComponent?) :
    ViewComponent(obj, parent), PartialDateIntervalView.ScheduleChangeListener {

    /** The form as loaded; an edited event sends only what differs from it. */
    private lateinit var initialVm: EventWorkshopVm
    private lateinit var vm: EventWorkshopVm

    private lateinit var titleInput: EditText
    private lateinit var descriptionInput: EditText
    private lateinit var commentInput: EditText

    private val isExisting: Boolean get() = initialVm.event.id > 0

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(LayoutIds.component_event_workshop, parent, false)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        initialVm = EventWorkshopVm.create(loadEvent())
        // The date is copied, so schedule edits change vm only and merge can tell them apart.
        vm = initialVm.copy(date = initialVm.date?.copy())
        bindForm(view)
    }

    private fun loadEvent(): Event? {
        val eventId = componentObject.getInt(PARAM_EVENT_ID)
        // 0 means no event was passed, so the form creates a new one.
        return if (eventId == 0) null else EntityStore.findEntity("event", eventId)?.let(::Event)
    }

    private fun bindForm(view: View) {
        titleInput = view.findViewById(R.id.event_workshop_title)
        descriptionInput = view.findViewById(R.id.event_workshop_description)
        commentInput = view.findViewById(R.id.event_workshop_comment)
        titleInput.setText(vm.title)
        descriptionInput.setText(vm.description)
        commentInput.setText(vm.comment)

        // Recurring events have no date and keep their schedule unchanged.
        val schedule = view.findViewById<LinearLayout>(R.id.event_workshop_schedule)
        PartialDateIntervalView.create(this, vm, this)?.attachTo(schedule)

        view.findViewById<View>(R.id.event_workshop_save).setOnClickListener { save() }
        val deleteButton = view.findViewById<View>(R.id.event_workshop_delete)
        ViewVisibility.setVisible(deleteButton, isExisting)
        deleteButton.setOnClickListener { delete() }
    }

    override fun onScheduleChanged(schedule: PartialDateIntervalView.Schedule) {
        val date = vm.date ?: return
        val zone = ZoneId.systemDefault()
        date.allDay = schedule.allDay
        date.start = schedule.start.atZone(zone).toEpochSecond()
        date.end = schedule.end?.atZone(zone)?.toEpochSecond()
    }

    private fun readInputs() {
        vm.title = titleInput.text.toString().trim()
        vm.description = descriptionInput.text.toString().trim()
        vm.comment = commentInput.text.toString().trim()
    }

    private fun save() {
        readInputs()
        if (!vm.isValid()) {
            AlertManager.error(R.string.field_is_required)
            return
        }
        val api = ApiManager.current()
        val request = if (isExisting) {
            api.editEvent(initialVm.event.id, EventDraft.merge(initialVm, vm))
        } else {
            api.createEvent(vm)
        }
        val sub = vm.checkPlaceCount(currentActivity2, request.flatMapCompletable(::storeEvent))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSaved() }, AlertManager::error)
        addToComposite(sub)
    }

    /** The event the server returns is stored, so lists and details show the saved values. */
    private fun storeEvent(response: retrofit2.Response<app.access.EntityResponse<JsonObject>>): Completable {
        val json = response.body()?.data ?: return Completable.complete()
        return Single.fromCallable { RealmEntityRepository.current().parseEntityOutside("event", json) }
            .ignoreElement()
    }

    private fun onSaved() {
        if (!isExisting) AlertManager.showSuccessById(R.string.event_created_title)
        ActivityLauncher.finishScreen(createDefaultComponent(), this)
    }

    private fun delete() {
        val id = initialVm.event.id
        val action = ApiManager.current().deleteEvent(id).ignoreElement()
        val sub = Dialogs.confirmThen(currentActivity2, R.string.event_delete_confirmation_title, action)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AlertManager.showSuccessById(R.string.event_deleted)
                propagateEvent(EventFactory.specialEntityDeleted(id, null, "event"))
                ActivityLauncher.finishScreen(createDefaultComponent(), this)
            }, AlertManager::error)
        addToComposite(sub)
    }

    companion object {
        const val PARAM_EVENT_ID = "PARAM_EVENT_ID"

        /** The callers that write EventWorkshopComponent.factory.create(). */
        val factory: Companion get() = this

        /** A workshop that creates a new event. */
        fun create(): Query = Query.createForComponentType("EVENT_WORKSHOP")

        /** A workshop that edits the given event. */
        fun newInstance(event: Entity): Query = create().apply { putValue(PARAM_EVENT_ID, event.id) }
    }
}
