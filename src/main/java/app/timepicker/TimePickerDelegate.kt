/*
 * Binds a time value to a picker view. Clicking opens a dialog seeded with the stored time, and a
 * picked time is stored, shown and then passed to the listener.
 */
package app.timepicker

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.BindableItem
import org.threeten.bp.LocalTime

class TimePickerDelegate(
	private val activity: AppCompatActivity,
	private val onTimePickListener: (LocalTime) -> Unit
): BindableItem<LocalTime, TimePickerViewHolder>() {

	override fun createViewHolder(ctx: Context, parent: ViewGroup?): TimePickerViewHolder {
		return TimePickerViewHolder.create(ctx, parent)
	}

	override fun bindViewHolder(view: TimePickerViewHolder) {
		super.bindViewHolder(view)
		// Set on every bind, so clicks on a newly bound holder reach this delegate.
		view.onClick = ::onClick
	}

	private fun onClick() {
		viewHolder?.showDialog(activity, data, ::onTimePicked)
	}

	private fun onTimePicked(time: LocalTime) {
		bindTime(time)
		onTimePickListener(time)
	}

	fun bindTime(data: LocalTime) {
		setData(data)
		viewHolder?.setTime(data)
	}
}
