/*
 * Shows material date and time picker dialogs on an activity's fragment manager and delivers the
 * choice through an RxJava Single or a callback. pickDateTime chains the two dialogs: the picked
 * date flat-maps into a time dialog, and the two results are joined into a LocalDateTime.
 * Conversions to Calendar subtract 1 from the month and the listeners add it back, since Calendar
 * months start at 0. Time dialogs use a 24-hour clock.
 */
package app.json

import androidx.appcompat.app.AppCompatActivity
import app.meeting2.DateRangeSelector
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import java.util.Calendar

object DateTimePicker {

    fun pickDateSingle(
        activity: AppCompatActivity,
        initialDateTime: LocalDateTime = LocalDateTime.now(),
        rangeLimiter: DateRangeSelector? = null
    ): Single<LocalDate> {
        // The Calendar is built once, before subscription, so every subscription to the returned
        // Single opens a dialog with the same start date.
        val calendar = initialDateTime.toCalendarDateTime()

        // The dialog is shown only when the Single is subscribed. If the user dismisses it, no
        // listener fires and the Single neither succeeds nor fails. Picking March gives
        // monthOfYear 2, which becomes LocalDate month 3.
        return Single.create { emitter ->
            val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                emitter.onSuccess(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
            }

            val dpd = DatePickerDialog.newInstance(listener, calendar)
            // Without a limiter the dialog keeps the library's default range.
            if (rangeLimiter != null) {
                dpd.setDateRangeLimiter(rangeLimiter)
            }
            dpd.show(activity.supportFragmentManager, "")
        }
    }

    @Suppress("Unused")
    fun showDatePicker(
        activity: AppCompatActivity,
        initialDateTime: LocalDate,
        rangeLimiter: DateRangeSelector?,
        onDatePicked: (LocalDate) -> Unit
    ) {
        // Only year, month and day are set here, so the time fields of the Calendar keep the
        // current clock time from Calendar.getInstance.
        val calendar = initialDateTime.toCalendar()

        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            onDatePicked(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
        }

        val dpd = DatePickerDialog.newInstance(listener, calendar)
        if (rangeLimiter != null) {
            dpd.setDateRangeLimiter(rangeLimiter)
        }
        dpd.show(activity.supportFragmentManager, "")
    }

    /**
     * Convenience wrapper with no range limit.
     */
    fun pickDate(activity: AppCompatActivity, initialDateTime: LocalDateTime): Single<LocalDate> =
        pickDateSingle(activity, initialDateTime)

    fun pickTime(activity: AppCompatActivity, initialTime: LocalTime): Single<LocalTime> =
        pickTimeSingle(activity, initialTime)

    fun pickDateTime(
        activity: AppCompatActivity,
        initialDateTime: LocalDateTime
    ): Single<LocalDateTime> {
        // The time dialog opens only after a date is picked, and it starts at the time part of
        // initialDateTime. Picking a date and then 9:30 gives that date at 09:30.
        return pickDateSingle(activity, initialDateTime).flatMap { date ->
            pickTimeSingle(activity, initialDateTime.toLocalTime())
                .map { time -> LocalDateTime.of(date, time) }
        }
    }

    fun pickTimeSingle(
        activity: AppCompatActivity,
        initialTime: LocalTime
    ): Single<LocalTime> {
        // Hour and minute are read before subscription; the seconds and nanos of initialTime are
        // dropped, and the seconds the dialog reports are ignored.
        val hour = initialTime.hour
        val minute = initialTime.minute

        return Single.create { emitter ->
            val listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, _ ->
                emitter.onSuccess(LocalTime.of(hourOfDay, minute))
            }

            val tpd = TimePickerDialog.newInstance(listener, hour, minute, /*is24Hour= */true)
            tpd.show(activity.supportFragmentManager, "")
        }
    }

    @Suppress("Unused")
    fun showTimePicker(
        activity: AppCompatActivity,
        initialTime: LocalTime,
        onTimePicked: (LocalTime) -> Unit
    ) {
        val hour = initialTime.hour
        val minute = initialTime.minute

        val listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute, _ ->
            onTimePicked(LocalTime.of(hourOfDay, minute))
        }

        val tpd = TimePickerDialog.newInstance(listener, hour, minute, /*is24Hour= */true)
        tpd.show(activity.supportFragmentManager, "")
    }

    private fun LocalDate.toCalendar(): Calendar {
        // This three-argument set leaves the time fields untouched; monthValue 1 becomes Calendar
        // month 0.
        return Calendar.getInstance().apply {
            set(this@toCalendar.year, this@toCalendar.monthValue - 1, this@toCalendar.dayOfMonth)
        }
    }

    private fun LocalDateTime.toCalendarDateTime(): Calendar {
        // Seconds and milliseconds are not set, so they keep the values of the current instant.
        return Calendar.getInstance().apply {
            set(
                this@toCalendarDateTime.year, this@toCalendarDateTime.monthValue - 1, this@toCalendarDateTime.dayOfMonth,
                this@toCalendarDateTime.hour, this@toCalendarDateTime.minute
            )
        }
    }
}
