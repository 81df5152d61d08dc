/*
 * Shows a calendar that collapses from a month grid to a one-week strip under a shared weekday
 * header. A host calls updateTransition with a fraction. That call slides the month grid up by
 * weekOffset and swaps the shown view as the fraction crosses 0.01. weekOffset follows the clicked
 * month row or the scrolled week row, and selections go out through onDateSelectListener.
 */
package biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.calendar5.CalendarViews
import app.calendar6.ZalveroDayViewContainer
import app.calendar6.DayViewModel
import app.calendar7.DateCalendarBinder
import app.calendar7.MonthCalendarBinder
import app.collection.EntityMatcher
import app.databinding.CalendarBinding
import app.paging.inflater
import app.res.R
import app.ui.extensions.indexInParent
import com.kizitonwose.calendarview.model.CalendarMonth
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import logging.Logger

class ZalveroCalendarView : FrameLayout {
    companion object {
        const val FULL_WEEK_MODE = 1
        const val FULL_MONTH_MODE = 6
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflated unattached; init adds the root to this view.
     */
    private val binding: CalendarBinding =
        DataBindingUtil.inflate(
            context.inflater,
            R.layout.zalvero_calendar_view,
            this,
            false
        )

    private val daysHeader = CalendarViews.createWeekdayHeader(context)
    private val monthView = CalendarViews.createMonthCalendar(context)
    private val weekView = CalendarViews.createWeekCalendar(context)

    private var dates: List<DayViewModel> = mutableListOf()

    private val monthBinder = MonthCalendarBinder(
        monthView,
        onClick = this::onMonthCalendarDayClick
    )

    private val weekBinder = DateCalendarBinder(
        weekView,
        onClick = this::onWeekCalendarDayClick
    )

    private fun resetBinders() {
        monthBinder.reset()
        weekBinder.reset()
    }


    var onMonthScrollListener : ((YearMonth) -> Unit)? = null
    var onWeekModeHeightDefinedListener: ((Int) -> Unit)? = null
    var onDateSelectListener : ((LocalDate) -> Unit)? = null

    private var weekHeight: Int = 0
    private var weekOffset: Int = 0
    private var mode = FULL_MONTH_MODE

    init {
        addView(binding.root)
        binding.daysHeaderContainer.addView(daysHeader)
        binding.calendarContainer.addView(monthView)
        binding.calendarContainer.addView(weekView)
        monthView.monthScrollListener = {
            onMonthScrollListener?.invoke(it.yearMonth)
        }
        // Week scrolling sets weekOffset to the scrolled row, so a later expand starts the month
        // grid shifted to that row.
        weekView.monthScrollListener = {
            weekOffset = rowOffset(it.getMonthRowIndex())
            onMonthScrollListener?.invoke(it.yearMonth)
        }
        // Overrides the FULL_MONTH_MODE initializer, since property initializers run before this
        // block.
        mode = FULL_WEEK_MODE
    }

    // The month's row index is only available through its private field
    private fun CalendarMonth.getMonthRowIndex() : Int {
        // getDeclaredField throws NoSuchFieldException if no field named "indexInSameMonth" exists.
        val declaredField = CalendarMonth::class.java.getDeclaredField("indexInSameMonth")
        // Needed because the field is private; getInt then reads it from this month instance.
        declaredField.isAccessible = true
        return declaredField.getInt(this)
    }


    /**
     * Pixel offset of a row in the month grid, e.g. row 2 with dayHeight 40 gives 80.
     */
    private fun rowOffset(rowIndex: Int): Int {
        return rowIndex * monthView.dayHeight
    }
    private fun dayRowOffset(dayVh: ZalveroDayViewContainer): Int {
        // Uses the index of the day view's grandparent within its parent as the row index, so it
        // depends on the day layout's nesting depth.
        val rowIndex = dayVh.binding.root.parent.parent.indexInParent()
        return rowOffset(rowIndex)
    }

    private fun switchToWeekMode(){
        Logger.d("Month to week")
        // Carries the month selection into the week view before showing it.
        weekBinder.fillWith(dates, monthBinder.selectedDate)
        mode = FULL_WEEK_MODE
        weekView.isVisible = true
        monthView.isInvisible = true
        binding.calendarContainer.bringChildToFront(weekView)
    }

    private fun switchToMonthMode(){
        Logger.d("Week to month")
        monthBinder.fillWith(dates, weekBinder.selectedDate)
        mode = FULL_MONTH_MODE
        weekView.isInvisible = true
        monthView.isVisible = true
        binding.calendarContainer.bringChildToFront(monthView)
    }

    private fun selectDay(c: ZalveroDayViewContainer) {
        // Throws if the container has no bound day model.
        val dvm = c.dayVm!!
        notifyDateSelected(dvm.date)
    }

    private fun notifyDateSelected(date: LocalDate) {
        onDateSelectListener?.invoke(date)
    }

    private fun onMonthCalendarDayClick(c: ZalveroDayViewContainer) {
        // Clears only the first selected model; weekOffset then records the clicked row so
        // collapsing slides it to the top.
        dates.firstOrNull { it.isSelected() }?.setSelected(false)
        selectDay(c)
        weekOffset = dayRowOffset(c)
    }
    private fun onWeekCalendarDayClick(c: ZalveroDayViewContainer) {
        // Unlike a month click, this leaves weekOffset unchanged.
        dates.firstOrNull { it.isSelected() }?.setSelected(false)
        selectDay(c)
    }

    fun setDates(dateVms: List<DayViewModel>) {
        // List equality compares elements, so an equal list skips the reset and refill; an empty
        // list fills both binders but notifies no date.
        if(dates != dateVms){
            resetBinders()
            dates = dateVms
            monthBinder.fillWith(dateVms)
            weekBinder.fillWith(dateVms)
            dateVms.firstOrNull { it.isSelected() }?.let {
                notifyDateSelected(it.date)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reported on every measure pass, e.g. dayHeight 48 plus a 32 px dimension gives 80.
        weekHeight = monthView.dayHeight + resources.getDimensionPixelSize(R.dimen.week_container_height)
        onWeekModeHeightDefinedListener?.invoke(weekHeight)
    }

    fun updateTransition(f: Float) {
        // With weekOffset 96, f 0.5 gives -48; at exactly 0.01 no mode switches.
        monthView.translationY = -weekOffset.toFloat() * (1 - f)
        if(mode==FULL_MONTH_MODE && f < 0.01f){
            switchToWeekMode()
        } else if(mode==FULL_WEEK_MODE && f > 0.01f){
            switchToMonthMode()
        }
    }

    fun applyFilter(data: EntityMatcher) {
        // Only dates with at least one matching event are redrawn in both views; others are not
        // notified.
        dates.filter { date -> date.events.any { data.matchesEntity(it) } }.map { it.date }.forEach{
            monthView.notifyDateChanged(it)
            weekView.notifyDateChanged(it)
        }
    }

}
