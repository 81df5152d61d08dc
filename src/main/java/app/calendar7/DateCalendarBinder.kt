package app.calendar7

import app.calendar6.CalendarAdapter
import app.calendar6.CalendarDayViewHolder
import app.calendar6.DayViewModel

class DateCalendarBinder(
    calendarView: v00.a_2,
    onClick: (CalendarDayViewHolder) -> Unit
) : CalendarBinder(calendarView, onClick) {

    override fun createDayBinder(dateVms: List<DayViewModel>, selected: DayViewModel?): CalendarAdapter {
        return CalendarAdapter(dateVms, forDates = true, selected, ::onInnerClick)
    }

    /**
     * Runs after super.fillWith so that selectedDate is already resolved. With no selection, the
     * view scrolls to org.threeten.bp.LocalDate.l0().
     */
    override fun fillWith(dateVms: List<DayViewModel>, dateVm: DayViewModel?) {
        super.fillWith(dateVms, dateVm)
        val scrollDate = selectedDate?.date ?: org.threeten.bp.LocalDate.l0()
        calendarView.O1(scrollDate)
    }
}
