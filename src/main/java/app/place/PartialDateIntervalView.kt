/*
 * Edits an event's schedule (a start, an optional end and an all-day flag) in an inflated settings
 * section, and reports each accepted change to a ScheduleChangeListener as a new Schedule. Clicks
 * open Rx pickers, and their results flow through the on*Changed handlers. Each handler stores the
 * value, rebinds its row, then reconciles start and end so that start lies before end, and only
 * then notifies. State lives in the allDay, start, end and hasEnd fields, and onBindView must run
 * after createView because every handler reads the lateinit binding. The companion builds an
 * instance from an event's epoch-second dates.
 */
package app.place

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.component.ViewComponent
import app.databinding.SettingsBinding
import app.databinding.TwoTextBinding3
import app.disposable.addToWithTag
import app.event.workshop.EventWorkshopComponent
import app.json.DateTimePicker as TimePickUtils
import app.res.R
import app.ui.extensions.ViewAnimator
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import app.view.ViewVisibility
import workshop.EventWorkshopVm
import workshop.WorkshopEventDate

class PartialDateIntervalView(
    parentComponent: ViewComponent,
    initialAllDay: Boolean,
    initialDateTimeStart: LocalDateTime,
    initialDateTimeEnd: LocalDateTime?,
    onScheduleChangeListener: ScheduleChangeListener
) : BaseSection(parentComponent) {

    interface ScheduleChangeListener {
        fun onScheduleChanged(schedule: Schedule)
    }

    data class Schedule(
        val start: LocalDateTime,
        val end: LocalDateTime?,
        val allDay: Boolean,
    )

    /**
     * Assigned in createView; reading it before that throws.
     */
    private lateinit var binding: SettingsBinding
    private val listener = onScheduleChangeListener

    private var allDay = initialAllDay
    private var start = initialDateTimeStart
    /**
     * Kept while the end row is hidden, so showing the row again brings back the previous value.
     */
    private var end = initialDateTimeEnd

    fun showEnd() {
        updateEndVisibility(true)
        notifyChanged()
    }

    fun pickEndDate() {
        // With no end yet, the picker opens at the start value.
        pickDateTime(end ?: start) { onDateEndChanged(it) }
    }

    fun pickStartDate() {
        pickDateTime(start) { onDateStartChanged(it) }
    }

    fun hideEnd() {
        updateEndVisibility(false)
        notifyChanged()
    }

    fun pickEndTime() {
        pickTime(end ?: start, ::onTimeEndChanged)
    }

    fun pickStartTime() {
        pickTime(start, ::onTimeStartChanged)
    }

    /**
     * Decides whether notifyChanged reports the end; hiding the row does not clear the end field.
     */
    private var hasEnd = initialDateTimeEnd != null

    private fun updateEndVisibility(visible: Boolean) {
        hasEnd = visible
        // The add button and the end row are never visible at the same time.
        ViewVisibility.setVisible(binding.end.root, visible)
        ViewVisibility.setVisible(binding.add, !visible)
    }

    private fun notifyChanged() {
        // A new Schedule is built on each call, so listeners get a snapshot of the fields rather
        // than the fields themselves.
        val schedule = Schedule(start = start, end = if (hasEnd) end else null, allDay = allDay)
        listener.onScheduleChanged(schedule)
    }

    private fun setAllDay(allDay: Boolean) {
        this.allDay = allDay
        // Time views are disabled while allDay is true, since only dates are picked then.
        setTimeViewsEnabled(!allDay)
        notifyChanged()
    }

    private fun onDateEndChanged(end: LocalDateTime) {
        this.end = end
        bindDateTime(binding.end.dateTime, end)
        // Changing the end may move the start back, so the start row can be rebound as well.
        adjustStartBeforeEnd()
    }

    private fun onDateStartChanged(start: LocalDateTime) {
        this.start = start
        bindDateTime(binding.rowB.header, start)
        adjustEndAfterStart()
    }

    private fun onTimeEndChanged(time: LocalTime) {
        // Keeps the end's date and replaces only its time of day.
        val newEnd = LocalDateTime.of(end!!.toLocalDate(), time)
        onDateEndChanged(newEnd)
    }

    private fun onTimeStartChanged(time: LocalTime) {
        val newStart = LocalDateTime.of(start.toLocalDate(), time)
        onDateStartChanged(newStart)
    }

    /**
     * Example: with start 10:00 and end set to 09:00, the start becomes 09:00 minus the default
     * duration. onDateStartChanged then checks the end again, and the chain ends in notifyChanged
     * once start lies before end.
     */
    private fun adjustStartBeforeEnd() {
        val currentEnd = end
        if (currentEnd != null && start >= currentEnd) {
            val newStart = currentEnd - WorkshopEventDate.DEFAULT_EVENT_DURATION
            onDateStartChanged(newStart)
        } else {
            notifyChanged()
        }
    }

    private fun adjustEndAfterStart() {
        val currentEnd = end
        // A start equal to the end also counts as a conflict here.
        if (currentEnd != null && start >= currentEnd) {
            val newEnd = start + WorkshopEventDate.DEFAULT_EVENT_DURATION
            onDateEndChanged(newEnd)
        } else {
            notifyChanged()
        }
    }

    private fun setTimeViewsEnabled(isEnabled: Boolean) {
        val startTime = binding.rowB.header.time
        val endTime = binding.end.dateTime.time
        ViewAnimator.fade(startTime, isEnabled)
        ViewAnimator.fade(endTime, isEnabled)
        // The end time view only takes clicks when there is an end value.
        startTime.isClickable = isEnabled
        endTime.isClickable = isEnabled && end != null

    }

    private fun bindDateTime(dateTimeBinding: TwoTextBinding3, dateTime: LocalDateTime?) {
        val date = dateTime?.toLocalDate()
        val time = dateTime?.toLocalTime()
        // A null value shows placeholder text instead of a formatted date or time, and its time
        // view stops taking clicks.
        dateTimeBinding.primaryText.text = date?.let(DATE_FORMATTER::format) ?: "--:--:---:----"
        dateTimeBinding.time.text = time?.let(TIME_FORMATTER::format) ?: "--:--"
        dateTimeBinding.time.isClickable = dateTime != null
    }

    override fun createView(ctx: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.partial_date_interval_select, parent, false)
        binding.settings = this
        // Stores the inflated view in root as well as returning it.
        return binding.root.also { root = it }
    }

    private fun pickDateTime(initialDateTime: LocalDateTime, onDateTimeSet: (LocalDateTime) -> Unit) {
        val dateTimeSource = if (allDay) {
            // With "all day" only the date is picked; the time of day stays as it was
            val curTime = initialDateTime.toLocalTime()
            TimePickUtils.pickDate(parentComponent.currentActivity, initialDateTime)
                .map { LocalDateTime.of(it, curTime) }
        } else {
            TimePickUtils.pickDateTime(parentComponent.currentActivity, initialDateTime)
        }
        // Picker errors are only logged; the subscription is tagged "datetime" and added to the
        // parent component.
        dateTimeSource.subscribe({ onDateTimeSet(it) }, Timber::e)
            .addToWithTag("datetime", parentComponent)
    }

    private fun pickTime(initialTime: LocalDateTime, onDateTimeSet: (LocalTime) -> Unit) {
        TimePickUtils.pickTime(parentComponent.currentActivity, initialTime.toLocalTime())
            .subscribe({ onDateTimeSet(it) }, Timber::e)
            .addToWithTag("datetime", parentComponent)
    }

    override fun onBindView(v: View) {
        super.onBindView(v)
        // Listeners are attached before the initial state is applied, so setting the switch below
        // calls setAllDay, and so notifies, whenever that changes its checked state.
        binding.allDaySwitch.setOnCheckedChangeListener{ _, isAllDay -> setAllDay(isAllDay) }
        binding.start.setOnClickListener { pickStartDate() }
        binding.rowB.header.time.setOnClickListener { pickStartTime() }
        binding.end.root.setOnClickListener { pickEndDate() }
        binding.end.dateTime.time.setOnClickListener { pickEndTime() }
        binding.end.hideEnd.setOnClickListener { hideEnd() }
        binding.add.setOnClickListener { showEnd() }

        binding.allDaySwitch.isChecked = allDay
        setTimeViewsEnabled(!allDay)
        // Reapplies the stored end visibility so the rows match hasEnd after each bind.
        updateEndVisibility(hasEnd)

        bindDateTime(binding.rowB.header, start)
        // A null end fills the end row with placeholders.
        bindDateTime(binding.end.dateTime, end)
    }

    companion object {
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("EE, dd MMM yyyy")
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

        fun create(
            workshop: EventWorkshopComponent,
            event: EventWorkshopVm,
            scheduleChangeListener: ScheduleChangeListener,
        ): PartialDateIntervalView? {
            // Without a date there is nothing to edit, so no section is created.
            val eventDate = event.date ?: return null
            val zone = ZoneId.systemDefault()
            // Epoch seconds are read in the device's default zone, so the same event shows
            // different wall-clock times in different zones.
            val start = LocalDateTime.ofInstant(Instant.ofEpochSecond(eventDate.start), zone)
            val end = eventDate.end?.let { LocalDateTime.ofInstant(Instant.ofEpochSecond(it), zone) }
            return PartialDateIntervalView(workshop, eventDate.isAllDay, start, end, scheduleChangeListener)
        }
    }
}
