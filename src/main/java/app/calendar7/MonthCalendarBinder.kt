package app.calendar7

import app.calendar6.CalendarAdapter
import app.calendar6.CalendarDayViewHolder
import app.calendar6.DayViewModel

class MonthCalendarBinder(
    calendarView: v00.a_2,
    onClick: (CalendarDayViewHolder) -> Unit
) : CalendarBinder(calendarView, onClick) {

    override fun createDayBinder(dateVms: List<DayViewModel>, selected: DayViewModel?): CalendarAdapter {
        return CalendarAdapter(dateVms, forDates = false, selected, ::onInnerClick)
    }

    /**
     * Runs after super.fillWith so that selectedDate is already resolved. With no selection, the
     * view moves to org.threeten.bp.YearMonth.K() instead.
     */
    override fun fillWith(dateVms: List<DayViewModel>, dateVm: DayViewModel?) {
        super.fillWith(dateVms, dateVm)
        val currentMonth = selectedDate?.date?.let { y00.a_2.c(it) } ?: org.threeten.bp.YearMonth.K()
        calendarView.Q1(currentMonth)
    }
}
