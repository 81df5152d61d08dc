/*
 * Keeps a single selected day in a CalendarView. fillWith resolves the starting selection,
 * installs the CalendarAdapter that the subclass builds and sets the visible month range. Each day
 * click then clears the old highlight, marks the new day, passes it to the adapter and finally
 * calls the callback. Subclasses decide how the adapter shows days and where the view scrolls.
 */
package app.calendar7

import android.widget.TextView
import app.calendar6.CalendarAdapter
import app.calendar6.CalendarDayViewHolder
import app.calendar6.DayViewModel
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.utils.yearMonth

abstract class CalendarBinder(val calendarView: CalendarView, private val onClick: (CalendarDayViewHolder) -> Unit) {
    private var selectedView: CalendarDayViewHolder? = null
    private var dayBinder: CalendarAdapter? = null

    var selectedDate: DayViewModel? = null
        private set

    /**
     * Only forgets the remembered holder and date; it does not un-highlight any view or update the
     * adapter.
     */
    fun reset() {
        selectedView = null
        selectedDate = null
    }

    private fun clearSelectedView(vh: CalendarDayViewHolder) {
        // A day view tagged "selected" takes priority over the remembered holder
        val previousView: TextView? = calendarView.findViewWithTag("selected")
        if (previousView != null) {
            vh.updateSelected(false, selectedDate, previousView)
            previousView.tag = ""
        } else {
            selectedView?.updateSelected(false)
        }
    }

    private fun selectDay(d: CalendarDayViewHolder) {
        d.updateSelected(true)
        selectedView = d
        selectedDate = d.dayVm
        dayBinder?.setSelectedDay(d.dayVm)
    }

    open fun fillWith(dateVms: List<DayViewModel>, dateVm: DayViewModel? = null) {
        // Selection priority is a day flagged as selected, then the passed dateVm, then the first
        // holiday, and otherwise null.
        selectedDate = dateVms.find { it.isSelected() } ?: dateVm ?: dateVms.find { it.isHoliday() }

        val dayBinder = createDayBinder(dateVms, selectedDate).also { this.dayBinder = it }

        calendarView.dayBinder = dayBinder

        // With an empty list, both range bounds fall back to the same org.threeten.bp.LocalDate.now() value.
        val dates = dateVms.map { it.date }
        // The range runs from ten months before the earliest date to ten months after the latest,
        // with weeks starting on Monday. For example, dates from March to May give a range from
        // May of the previous year to March of the next year.
        calendarView.setup(
            (dates.minOrNull() ?: org.threeten.bp.LocalDate.now()).yearMonth.minusMonths(10L),
            (dates.maxOrNull() ?: org.threeten.bp.LocalDate.now()).yearMonth.plusMonths(10L),
            org.threeten.bp.DayOfWeek.MONDAY
        )
    }

    abstract fun createDayBinder(dateVms: List<DayViewModel>, selected: DayViewModel?): CalendarAdapter

    /**
     * The order matters: clearSelectedView runs while selectedDate still holds the old day, which
     * it passes to updateSelected, and only then does selectDay replace it.
     */
    protected fun onInnerClick(vh: CalendarDayViewHolder) {
        clearSelectedView(vh)
        selectDay(vh)
        onClick(vh)
    }
}
