package app.calendar6

import android.view.View
import app.calendar.CalendarDay
import app.calendar.DayPosition
import app.calendar.ViewBinder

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
) : ViewBinder<CalendarDayViewHolder> {

  /**
   * Builds a new model on every bind. Events come from the entry in dates with the same date, or
   * are empty. A day is selected only if selectedDay has that date and is itself marked selected.
   */
  private fun findDayVm(day: CalendarDay): DayViewModel {
    val matchingDate = dates.find { it.getDate() == day.getDate() }
    val date = matchingDate?.getDate() ?: day.getDate()
    val events = matchingDate?.getEvents() ?: emptyList()
    // Any position other than THIS_MONTH counts as another month.
    val other = day.getPosition() != DayPosition.THIS_MONTH
    val matchingSelected = selectedDay?.takeIf { it.getDate() == day.getDate() }
    val selected = matchingSelected?.isSelected() ?: false
    return DayViewModel(date, events, other, selected)
  }

  override fun bindDay(container: CalendarDayViewHolder, day: CalendarDay) {
    container.bind(findDayVm(day), showOtherDays)
  }

  override fun createViewHolder(view: View): CalendarDayViewHolder {
    return CalendarDayViewHolder(view, onDayClickListener)
  }

  /**
   * Only affects days bound afterwards, because views already bound keep their state.
   */
  fun setSelectedDay(selectedDay: DayViewModel?) {
    this.selectedDay = selectedDay
  }
}
