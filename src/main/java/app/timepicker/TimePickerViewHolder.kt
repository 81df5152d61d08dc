/*
 * Holds a text view that shows a time and opens a time picker when tapped. The owner sets the
 * click action as a replaceable callback after construction. The dialog result goes straight to
 * the caller's callback and does not change the shown text by itself.
 */
package app.timepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.json.DateTimePicker
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class TimePickerViewHolder(root: View, private val timeView: TextView) : BaseViewHolder(root) {

	init {
		// The listener calls whatever onClick holds at click time, so replacing onClick later
		// still takes effect.
		timeView.setOnClickListener {
			onClick()
		}
	}

	var onClick: () -> Unit = {}

	private var time: LocalTime? = null

	/**
	 * The kk pattern is the clock hour from 1 to 24, so midnight shows as 24:00.
	 */
	private var formatter = DateTimeFormatter.ofPattern("kk:mm")


	private fun updateText() {
		// With no time set, the text is cleared.
		timeView.text = time?.let { formatter.format(it) } ?: ""
	}

	fun setTime(time: LocalTime) {
		this.time = time
		updateText()
	}

	fun showDialog(activity: AppCompatActivity, initialTime: LocalTime?, onTimeSet: (LocalTime) -> Unit) {
		DateTimePicker.showTimePicker(
			activity,
			initialTime = initialTime ?: LocalTime.now(),
			onTimePicked = onTimeSet)
	}

	companion object Factory {
		fun fromView(view: View): TimePickerViewHolder {
			val root = view
			val timeView = view.findViewById<TextView>(ResourceIds.time)
			return TimePickerViewHolder(root, timeView)
		}

		fun create(ctx: Context, parent: ViewGroup?): TimePickerViewHolder {
			val view = LayoutInflater.from(ctx)
				.inflate(LayoutIds.partial_time_picker, parent, false)
			return fromView(view)
		}
	}
}
