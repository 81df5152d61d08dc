/*
 * Holds the root of the combined date and time picker layout and exposes its date and time picker
 * view holders as separate fields for the delegates to bind.
 */
package ui.datetime

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.ResourceIds
import app.timepicker.TimePickerViewHolder
import app.ui.base.BaseViewHolder
import datepicker.DatePickerViewHolder

class DateTimeViewHolder internal constructor(
    root: View,
    val datePickerView: DatePickerViewHolder,
    val timePickerView: TimePickerViewHolder
) : BaseViewHolder(root) {
    companion object {
        fun inflate(ctx: Context, parent: ViewGroup?): DateTimeViewHolder {
            // attachToRoot is false, so a parent, which may be null, only supplies layout params
            // and the view is not added to it.
            val v = LayoutInflater.from(ctx).inflate(
                LayoutIds.partial_date_time_picker,
                parent,
                false
            )
            return bind(v)
        }

        // собирает вьюхолдеры пикеров даты и времени из корневой view
        fun bind(v: View): DateTimeViewHolder {
            // Expects both child views to exist under these ids in the root view.
            val datePickerView = DatePickerViewHolder.Factory.fromView(v.findViewById(ResourceIds.date))
            val timePickerView = TimePickerViewHolder.fromView(v.findViewById(ResourceIds.time))
            return DateTimeViewHolder(v, datePickerView, timePickerView)
        }
    }
}
