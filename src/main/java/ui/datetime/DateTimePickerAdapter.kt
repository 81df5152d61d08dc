/*
 * Binds a combined date and time picker item to one LocalDateTime value. Each delegate reports
 * only its own half. The callbacks merge that half with the other half of the current data, then
 * push the result back to both pickers and to the listener.
 */
package ui.datetime

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.timepicker.TimePickerDelegate
import app.ui.base.BindableItem
import datepicker.DatePickerDelegate
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Адаптер для выбора времени и даты.
 */
class DateTimePickerAdapter(
    private val activity: AppCompatActivity,
    private val onDateTimePickListener: (LocalDateTime) -> Unit
) : BindableItem<LocalDateTime, DateTimeViewHolder>() {

    private val datePickerController = DatePickerDelegate(activity, ::onDatePicked)

    private val timePickerController = TimePickerDelegate(activity, ::onTimePicked)

    private fun onDatePicked(date: LocalDate) {
        // With no data yet, the time falls back to now; for example, picking 5 March while data
        // holds 14:30 gives 5 March 14:30.
        val dateTime = LocalDateTime.of(date, data?.toLocalTime() ?: LocalTime.now())
        updateDateTime(dateTime)
    }

    private fun onTimePicked(time: LocalTime) {
        val dateTime = LocalDateTime.of(data?.toLocalDate() ?: LocalDate.now(), time)
        updateDateTime(dateTime)
    }

    private fun updateDateTime(newData: LocalDateTime) {
        updateData(newData)
        // The listener runs after the item and both pickers already hold the new value.
        onDateTimePickListener.invoke(newData)
    }

    override fun createViewHolder(ctx: Context, parent: ViewGroup?): DateTimeViewHolder {
        return DateTimeViewHolder.inflate(ctx, parent)
    }

    override fun onViewHolderBound(view: DateTimeViewHolder) {
        super.onViewHolderBound(view)
        datePickerController.bindViewHolder(view.datePickerView)
        timePickerController.bindViewHolder(view.timePickerView)
    }

    fun updateData(data: LocalDateTime) {
        // Also rebinds both pickers; unlike updateDateTime, it does not call the listener, so it
        // suits setting the value from code.
        super.setData(data)
        datePickerController.bindData(data.toLocalDate())
        timePickerController.bindTime(data.toLocalTime())
    }

}
