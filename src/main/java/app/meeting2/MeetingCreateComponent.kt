/*
 * Runs a screen for creating a new meeting or editing an existing one, and for deleting an
 * existing one. The component object's entity decides the mode, and two copies of the meeting are
 * made from it: a fixed snapshot and a working model that the title, comment, type, date,
 * participant and place widgets edit. createView builds the form into four blocks. It fills the
 * working model's participants first, because the participant picker reads them when it is first
 * created. Save checks the model and sends it to the meetings repository, then registers the
 * result with calendar sync. Delete removes the meeting, unregisters it from sync, tells other
 * components and navigates back.
 */
package app.meeting2

import navigation.actionBack
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import biz.i20.campuzcore.ng.engine.component.meeting.MeetingCreateException
import events2.EventFactory
import app.booking.Event as MeetingEvent
import com.google.android.material.button.MaterialButton
import app.component.BaseComponent
import app.component.ViewComponent
import app.config.MeetingSettings
import app.zones.ZoneRegistry
import ui.datetime.DateTimePickerAdapter
import app.dialog.Dialogs
import app.disposable.addToWithTag as bindTo
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.getBoolean
import favorites.FavoriteEventsInteractor
import app.input.InputLayoutConfig
import app.input.InputLayoutPresenter
import app.meeting3.MeetingsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import app.place2.Venue
import app.placepicker.PlacePickerComponent
import res.R
import app.calendar2.CompositeSyncController
import app.session.UserManager
import app.settings.SettingsManager
import spinner.SpinnerComponent
import accessfilter.EntityStore
import app.textfield.TextItem
import ui.text.BoldTextStyle
import app.colors.ThemeManager
import timber.log.Timber
import branch.ViewUtil
import app.ui.userpicker.UserPickerPresenter
import app.json.BadgeUtils
import app.json.ErrorMessages

class MeetingCreateComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {

    /**
     * The event initializer reassigns this field, so it must stay declared above originalMeeting;
     * otherwise its CREATE initializer would run later and overwrite EDIT.
     */
    private var mode = Mode.CREATE

    private val meetingInteractor = MeetingsRepository.instance()

    /**
     * When true, a new meeting starts now and both date pickers are unrestricted; when false, the
     * start and the selectable days come from the zone dates.
     */
    private val featureFlag = SettingsManager.get().allDatesOfMeeting

    private val events = ZoneRegistry.zones

    private val myScheduleController by lazy { CompositeSyncController.create(currentActivity) }

    private val defaultDuration: Duration = createDefaultDuration()

    // An entity without an id is a new meeting; otherwise the existing one is edited.
    private val event by lazy {
        obj.entity.let {
            if (it.id != 0) {
                // Mode is set as a side effect of this lazy block, which first runs while
                // originalMeeting is initialized during construction.
                mode = Mode.EDIT
                MeetingEvent(it)
            } else {
                mode = Mode.CREATE
                Entity().apply {
                    val start = if (featureFlag) {
                        ZonedDateTime.now()
                    } else {
                        // With the flag off, a new meeting starts at the first zone date, falling
                        // back to now when there are none.
                        events.firstOrNull() ?: ZonedDateTime.now()
                    }
                    // Example: with a 30-minute slot setting and a start of 10:00, the stored end
                    // is 10:30, both saved as epoch seconds.
                    val end = start.plus(createDefaultDuration())
                    put("dateStart", start.toEpochSecond())
                    put("dateEnd", end.toEpochSecond())
                }.let(::MeetingEvent)
            }
        }
    }

    /**
     * Fixed snapshot, read only by the type spinner to preselect the stored category; all edits go
     * to vm.
     */
    private val originalMeeting = Meeting.from(event)

    private val vm = Meeting.from(event)

    /**
     * Only place entities flagged canUseForMeeting are offered in the place picker.
     */
    private val places = EntityStore.instance()
        .findByType("place")
        .filter { it.getBoolean("canUseForMeeting") }
        .map { Venue(it) }

    private val titleInputPresenter by lazy {
        InputLayoutPresenter.FACTORY.create(
            config = InputLayoutConfig(initialText = vm.title, maxLength = 128)
        ).also {
            it.setOnTextChanged(this::onTitleChanged)
        }
    }

    private val commentInputPresenter by lazy {
        InputLayoutPresenter.FACTORY.create(
            config = InputLayoutConfig(initialText = vm.info, maxLength = 4000)
        ).also {
            it.setOnTextChanged(this::onCommentChanged)
        }
    }

    private val startDatePicker: DateTimePickerAdapter by lazy {
        DateTimePickerAdapter(currentActivity, this::onDateTimeStartPicked)
    }

    private val endDatePicker: DateTimePickerAdapter by lazy {
        DateTimePickerAdapter(currentActivity, this::onDateTimeEndPicked)
    }

    private val participantsPicker: UserPickerPresenter by lazy {
        UserPickerPresenter(
            currentActivity,
            vm.participantIds.toList() + listOfNotNull(componentObject.getIntOrNull("USER_ID"))
        ).also { picker ->
            picker.selectionListener = {
                vm.participantIds = it
            }
        }
    }

    private val placePickerComponent by lazy {
        PlacePickerComponent(
            parentComponent = this,
            initialPlaces = listOfNotNull(vm.place?.let { Venue(it) }),
            availablePlaces = places,
            pickSingle = false,
            placesChangeListener = this::onPlacesChanged
        )
    }

    // Minimum meeting length from the settings, 5 minutes when unset or not positive.
    private fun createDefaultDuration(): Duration {
        // Example: a setting of 0 or null gives 5 minutes; a setting of 45 gives 45.
        val durationMinutes = SettingsManager.get().entitiesSettings.meetingSettings.defaultMeetingTimeSlot
            ?.takeIf { it > 0 } ?: 5
        return Duration.ofMinutes(durationMinutes.toLong())
    }

    /**
     * Returns null when the flag is on or there are no zone dates, leaving both pickers
     * unrestricted.
     */
    private fun buildDateRangeSelector() = if (!featureFlag && events.isNotEmpty()) {
        DateRangeSelector().apply {
            addSelectableDays(events.map { it.toLocalDate() })
        }
    } else null

    private fun buildThemeSpinner() = SettingsManager.get().entitiesSettings.meetingSettings.meetingTypes.let { types ->
        val currentValue = originalMeeting.category
        // A stored category that matches no type leaves the spinner on its placeholder.
        val currentType = types.find { it.machineName == currentValue }

        // No spinner is built when the settings define no meeting types.
        if (types.isNotEmpty()) {
            SpinnerComponent(
                parentComponent = this,
                placeholder = getString(R.string.select),
                data = types,
                initialSelected = currentType,
                mapper = MeetingSettings.MeetingType::name,
                onItemSelected = { theme: MeetingSettings.MeetingType ->
                    vm.category = theme.machineName
                }
            )
        } else null
    }

    private fun onSaveClick() {
        // A failed validation has already shown its own dialog, so nothing further happens here.
        if (validate()) {
            when (mode) {
                Mode.CREATE -> createMeeting()
                Mode.EDIT -> updateMeeting()
            }
        }
    }

    private fun Meeting.isEndBeforeStart() =
        dateEnd?.isBefore(dateStart) == true

    private fun Meeting.isShorterThan(minimumDuration: Duration) =
        Duration.between(dateStart, dateEnd) < minimumDuration

    private fun Meeting.participantIdsWithoutMe() = participantIds
        .filter { it.toInt() != UserManager.instance().userId }

    private fun onDateTimeStartPicked(value: LocalDateTime) {
        vm.dateStart = value

        // Example: with a 5-minute slot, an end of 10:03 and a new start of 10:00, the end moves
        // to 10:05. A start picked after the end also pushes the end to start plus the slot.
        if (vm.isEndBeforeStart() || vm.isShorterThan(defaultDuration)) {
            vm.dateEnd = vm.dateStart?.plus(defaultDuration)
        }

        updateDateFields()
    }

    private fun onDateTimeEndPicked(value: LocalDateTime) {
        vm.dateEnd = value

        // Mirror of the start rule: the start is pulled back to end minus the slot, so the picked
        // end value is kept.
        if (vm.isEndBeforeStart() || vm.isShorterThan(defaultDuration)) {
            vm.dateStart = vm.dateEnd?.minus(defaultDuration)
        }

        updateDateFields()
    }

    private fun updateDateFields() {
        // Both pickers are refreshed after either change, because either date may have been
        // adjusted.
        startDatePicker.updateData(vm.dateStart ?: LocalDateTime.now())
        endDatePicker.updateData(vm.dateEnd ?: LocalDateTime.now())
    }

    private fun onCommentChanged(sequence: CharSequence?) {
        // Whitespace is trimmed, so a title of only spaces becomes empty and fails validation.
        vm.info = sequence?.toString()?.trim() ?: ""
    }

    private fun onTitleChanged(sequence: CharSequence?) {
        vm.title = sequence?.toString()?.trim() ?: ""
    }

    private fun onPlacesChanged(venues: List<Venue>) {
        vm.place = venues.firstOrNull()?.entity
    }

    private fun onDeleteRequested() {
        Dialogs.message(
            currentActivity,
            R.string.component_meeting_create_are_you_sure_want_to_delete_meeting
        )
            .setPositiveButton(android.R.string.ok) { _, _ -> deleteMeeting() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun deleteMeeting() {
        BadgeUtils.showProgressBarAboveWholeScreen()

        // The server removal runs first; calendar unregistration runs on the main thread only
        // after it succeeds.
        meetingInteractor.removeMeeting(event.id)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                myScheduleController.unregisterEventAsync(event.entity)
            }
            .doFinally { hideDeleteProgress() }
            .subscribe(this::onMeetingDeleted, this::onDeleteError)
            .bindTo("deleteMeetingRequest", this)
    }

    private fun hideDeleteProgress() {
        BadgeUtils.hideProgressBarAboveWholeScreen()
    }

    /**
     * The Boolean result is ignored; reaching this handler means both removal and unregistration
     * succeeded.
     */
    private fun onMeetingDeleted(event2: Boolean) {
        // Other components receive the deletion with both the server id and the generated id.
        postToAllComponents(
            EventFactory.specialEntityDeleted(
                id = event.id,
                generatedId = event.entity.generatedId,
                type = "meeting"
            )
        )
        dispatchAction(actionBack())
        success(R.string.component_meeting_create_meeting_removed)
        FavoriteEventsInteractor.updateFavoriteList()
    }

    private fun onDeleteError(e: Throwable) {
        Timber.e(e)
        error(e)
    }

    /**
     * Checks run in order (title, another participant, place), and only the first failure is
     * shown.
     */
    fun validate(): Boolean {
        val context = currentActivity

        if (vm.title.isNullOrBlank()) {
            Dialogs.message(context, R.string.component_meeting_create_set_topic).show()
            return false
        }

        // A meeting with only the current user as participant is rejected.
        if (vm.participantIdsWithoutMe().isEmpty()) {
            Dialogs.message(context, R.string.component_meeting_create_add_at_least_one_participant)
                .show()
            return false
        }

        if (vm.place == null) {
            Dialogs.message(context, R.string.component_meeting_create_choose_place_please)
                .show()
            return false
        }

        return true
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val v = LayoutInflater.from(ctx)
            .inflate(R.layout.component_meeting_create, parent, false)

        val btn = v.findViewById<MaterialButton>(R.id.btn_create)

        // Must run before participantsPicker is first accessed at the block3 step, because the
        // picker copies vm.participantIds when it is created.
        setInitialParticipants()

        val color = ThemeManager.current().getColor(
            ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR
        )
        val tint = ColorStateList.valueOf(color)

        ViewCompat.setBackgroundTintList(btn, tint)

        btn.setOnClickListener { onSaveClick() }
        // Uses the same zero-id test as the event initializer, so the label matches the mode.
        btn.setText(
            if (componentObject.entity.id == 0)
                R.string.component_meeting_create_btn_create
            else
                R.string.component_meeting_create_btn_save
        )

        val block1 = v.findViewById<LinearLayout>(R.id.block1)
        titleInputPresenter.getOrCreateHolder(ctx, block1).let {
            it.setHintRes(R.string.component_meeting_create_hint_meeting_topic)
            block1.addView(it.view)
        }

        commentInputPresenter.getOrCreateHolder(ctx, block1).let {
            it.setHintRes(R.string.component_meeting_create_hint_meeting_comment)
            block1.addView(it.view)
        }

        buildThemeSpinner()?.let { spinner ->
            block1.addView(spinner.inflateInto(block1))
        }

        val block2 = v.findViewById<LinearLayout>(R.id.block2)
        TextItem(getString(R.string.meeting_time)).createHolder(ctx, block2).let {
            it.applyStylers(BoldTextStyle())
            block2.addView(it.view)
        }

        // One selector instance is shared by both pickers, so start and end are limited to the
        // same days.
        val calendarBridge = buildDateRangeSelector()
        startDatePicker.inflate(ctx, block2).let {
            it.datePickerView.config = calendarBridge
            block2.addView(it.view)
        }
        endDatePicker.inflate(ctx, block2).let {
            it.datePickerView.config = calendarBridge
            block2.addView(it.view)
        }

        val block3 = v.findViewById<LinearLayout>(R.id.block3)

        TextItem(getString(R.string.participants))
            .createHolder(ctx, block3).let {
                it.applyStylers(BoldTextStyle())
                block3.addView(it.view)
            }

        participantsPicker.getOrCreateHolder(ctx, block3)
            .let { block3.addView(it.view) }

        val block4 = v.findViewById<LinearLayout>(R.id.block4)

        TextItem(getString(R.string.component_meeting_create_hint_place_for_meeting))
            .createHolder(ctx, block4).let {
                it.applyStylers(BoldTextStyle())
                block4.addView(it.view)
            }

        val placeSelectorView = placePickerComponent.inflateInto(block4)
        block4.addView(placeSelectorView)

        // Shows the initial dates, or now where a date is missing.
        updateDateFields()
        return v
    }

    private fun setInitialParticipants() {
        // CREATE starts from the optional USER_ID param; EDIT starts from the stored attendees'
        // ids, replacing whatever Meeting.from produced.
        vm.participantIds = if (mode == Mode.CREATE) {
            setOfNotNull(params.getIntOrNull("USER_ID"))
        } else {
            event.attendees.map { it.id }.toSet()
        }
    }

    private fun createMeeting() {
        BadgeUtils.showProgressBarAboveWholeScreen()

        // The repository result goes through flatMap to calendar registration; success needs both
        // steps to succeed.
        val onError = meetingInteractor.createMeeting(vm)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideCreateProgress() }
            .flatMap(myScheduleController::registerEventAsync)
            .subscribe({ onMeetingCreated() }, this::onCreateOrEditError)

        // Disposables are added under this tag, tied to this component.
        onError.bindTo("createMeetingRequest", this)
    }

    private fun hideCreateProgress() {
        BadgeUtils.hideProgressBarAboveWholeScreen()
    }

    private fun onMeetingCreated() {
        finish()
        ViewUtil.hideSoftKeyboard(requireRoot())
        success(R.string.component_meeting_create_meeting_created)
        FavoriteEventsInteractor.updateFavoriteList()
    }

    private fun updateMeeting() {
        // Unlike create, this shows progress over the component's root rather than the whole
        // screen.
        BadgeUtils.showProgressBar(requireRoot())

        val result = meetingInteractor.editMeeting(vm)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideUpdateProgress() }
            .flatMap(myScheduleController::registerEventAsync)
            .subscribe(this::onMeetingUpdated, this::onCreateOrEditError)

        // Uses the same tag as createMeeting.
        result.bindTo("createMeetingRequest", this)
    }

    private fun hideUpdateProgress() {
        BadgeUtils.hideProgressBar(requireRoot())
    }

    private fun onMeetingUpdated(value: Boolean) {
        finish()
        success(R.string.component_meeting_create_meeting_saved)
        ViewUtil.hideSoftKeyboard(requireRoot())
        FavoriteEventsInteractor.updateFavoriteList()
    }

    private fun onCreateOrEditError(e: Throwable) {
        // Shows the meeting-specific error message when the throwable maps to one, otherwise a
        // generic user message.
        error(
            MeetingCreateException.fromThrowable(e)
                ?.message ?: ErrorMessages.userMessage(e)
        )
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // The delete icon is added only when editing, since a new meeting has nothing to delete.
        if (mode == Mode.EDIT) {
            rootComponent.topBar?.addIcon(
                iconRes = R.drawable.ic_delete,
                action = { onDeleteRequested() }
            )
        }
    }

    /**
     * Chosen once, while the event initializer runs, based on whether the entity id is zero.
     */
    enum class Mode {
        CREATE,
        EDIT,
    }

    companion object {
    }
}
