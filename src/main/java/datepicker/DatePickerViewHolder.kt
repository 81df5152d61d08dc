/*
 * Shows a LocalDate in a TextView as weekday, day, full month name and year, and forwards taps on
 * that text to a replaceable callback. showPicker opens DateTimePicker with the optional config
 * and hands the chosen date to the caller's callback. It does not change the shown text itself, so
 * callers must call setDate afterwards.
 */
package datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.json.DateTimePicker
import app.meeting2.DateRangeSelector
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class DatePickerViewHolder(root: View, private val dateView: TextView) : BaseViewHolder(root) {

    private val formatter = DateTimeFormatter.ofPattern("eee dd MMMM yyyy")
    private var date: LocalDate? = null
    var onClickListener: () -> Unit = {}
    var config: DateRangeSelector? = null

    init {
        dateView.setOnClickListener { onClickListener.invoke() }
    }

    private fun updateText() {
        // With no date set, the text is cleared to empty.
        dateView.text = date?.let { formatter.format(it) } ?: ""
    }

    fun setDate(date: LocalDate) {
        this.date = date
        updateText()
    }

    fun showPicker(activity: AppCompatActivity, initialDate: LocalDate?, onDateSet: (LocalDate) -> Unit) {
        // A null initial date falls back to today's date on the device clock.
        val date = initialDate ?: LocalDate.now()
        DateTimePicker.showDatePicker(activity, date, config) { onDateSet(it) }
    }

    companion object Factory {

        fun inflate(ctx: Context, parent: ViewGroup?) = fromView(LayoutInflater.from(ctx).inflate(LayoutIds.partial_date_picker, parent, false))

        fun fromView(view: View): DatePickerViewHolder {
            val dateView = view.findViewById<TextView>(ResourceIds.date)
            return DatePickerViewHolder(view, dateView)
        }

    }
}
