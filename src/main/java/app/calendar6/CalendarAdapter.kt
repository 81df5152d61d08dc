package app.calendar6

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder

/**
 * Adapter for the calendar.
 *
 * @property dates The dates to show.
 * @property showOtherDays True to show days which are not part of the current month.
 * @property selectedDay The selected day, if any.
 * @property onDayClickListener What to do when a day in the UI is clicked.
 */
class CalendarAdapter(
  private val dates: List<DayViewModel>,
  private val showOtherDays: Boolean,
  private var selectedDay: DayViewModel?,
  private val onDayClickListener: (CalendarDayViewHolder) -> Unit
) : DayBinder<CalendarDayViewHolder> {

  /**
   * Builds a new model on every bind. Events come from the entry in dates with the same date, or
   * are empty. A day is selected only if selectedDay has that date and is itself marked selected.
   */
  private fun findDayVm(day: CalendarDay): DayViewModel {
    val matchingDate = dates.find { it.getDate() == day.date }
    val date = matchingDate?.getDate() ?: day.date
    val events = matchingDate?.getEvents() ?: emptyList()
    // Any position other than THIS_MONTH counts as another month.
    val other = day.owner != DayOwner.THIS_MONTH
    val matchingSelected = selectedDay?.takeIf { it.getDate() == day.date }
    val selected = matchingSelected?.isSelected() ?: false
    return DayViewModel(date, events, other, selected)
  }

  override fun bind(container: CalendarDayViewHolder, day: CalendarDay) {
    container.bind(findDayVm(day), showOtherDays)
  }

  override fun create(view: View): CalendarDayViewHolder {
    return CalendarDayViewHolder(view, onDayClickListener)
  }

  /**
   * Only affects days bound afterwards, because views already bound keep their state.
   */
  fun setSelectedDay(selectedDay: DayViewModel?) {
    this.selectedDay = selectedDay
  }
}
