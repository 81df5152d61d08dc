/*
 * Day-level binder: its adapter also shows days from neighbouring months, and after each fill the
 * view scrolls to a specific date.
 */
package app.calendar7

import app.calendar6.CalendarAdapter
import com.kizitonwose.calendarview.CalendarView
import app.calendar6.CalendarDayViewHolder
import app.calendar6.DayViewModel

class DateCalendarBinder(
    calendarView: CalendarView,
    onClick: (CalendarDayViewHolder) -> Unit
) : CalendarBinder(calendarView, onClick) {

    override fun createDayBinder(dateVms: List<DayViewModel>, selected: DayViewModel?): CalendarAdapter {
        // Clicks go to onInnerClick, so the base class clears the old highlight, records the new
        // selection and updates the adapter before the caller's callback runs.
        return CalendarAdapter(dateVms, showOtherDays = true, selected, ::onInnerClick)
    }

    /**
     * Runs after super.fillWith so that selectedDate is already resolved. With no selection, the
     * view scrolls to org.threeten.bp.LocalDate.now().
     */
    override fun fillWith(dateVms: List<DayViewModel>, dateVm: DayViewModel?) {
        super.fillWith(dateVms, dateVm)
        val scrollDate = selectedDate?.date ?: org.threeten.bp.LocalDate.now()
        calendarView.scrollToDate(scrollDate)
    }
}
