/*
 * Wraps a date picker view holder as a bindable item that carries a LocalDate. A tap on the bound
 * holder opens the picker, seeded with the item's current data. A picked date is shown first and
 * then passed to the listener.
 */
package datepicker

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.BindableItem
import org.threeten.bp.LocalDate

class DatePickerDelegate(
    private val activity: AppCompatActivity,
    onTimePickListener: (LocalDate) -> Unit
) : BindableItem<LocalDate, DatePickerViewHolder>() {

    private val dateListener = onTimePickListener

    override fun createViewHolder(ctx: Context, parent: ViewGroup?): DatePickerViewHolder = DatePickerViewHolder.inflate(ctx, parent)

    override fun onViewHolderBound(view: DatePickerViewHolder) {
        super.onViewHolderBound(view)
        view.onClickListener = { onClick() }
    }

    fun updateDate(data: LocalDate) {
        super.bindData(data)
        viewHolder?.setDate(data)
    }

    private fun onClick() {
        viewHolder?.showPicker(activity, this.data, ::onDatePicked)
    }

    private fun onDatePicked(date: LocalDate) {
        // This runs before the listener, so the holder already shows the picked date when the
        // listener is told.
        updateDate(date)
        dateListener.invoke(date)
    }
}
