/*
 * Month-level binder: its adapter hides days outside each month, and after each fill the view
 * jumps to a whole month instead of a single date.
 */
package app.calendar7

import app.calendar6.CalendarAdapter
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.utils.yearMonth
import app.calendar6.CalendarDayViewHolder
import app.calendar6.DayViewModel

class MonthCalendarBinder(
    calendarView: CalendarView,
    onClick: (CalendarDayViewHolder) -> Unit
) : CalendarBinder(calendarView, onClick) {

    override fun createDayBinder(dateVms: List<DayViewModel>, selected: DayViewModel?): CalendarAdapter {
        // Clicks go to onInnerClick, so the base class finishes its selection bookkeeping before
        // the callback passed to the constructor runs.
        return CalendarAdapter(dateVms, showOtherDays = false, selected, ::onInnerClick)
    }

    /**
     * Runs after super.fillWith so that selectedDate is already resolved. With no selection, the
     * view moves to org.threeten.bp.YearMonth.now() instead.
     */
    override fun fillWith(dateVms: List<DayViewModel>, dateVm: DayViewModel?) {
        super.fillWith(dateVms, dateVm)
        // Only the month of the selected day matters here; the day itself is dropped when it is
        // converted to a YearMonth.
        val currentMonth = selectedDate?.date?.yearMonth ?: org.threeten.bp.YearMonth.now()
        calendarView.scrollToMonth(currentMonth)
    }
}
