// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), not served here: a list of month pages,
// each a grid of weeks whose day views come from dayViewResource and are filled by the day binder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * setup builds all month pages at once from the settings as they stand then, so in this stub a
 * later change to maxRowCount, outDateStyle or orientation shows only after the next setup call,
 * whereas the library's setters apply such a change to the calendar already shown.
 */
open class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
    var dayViewResource = 0
    var maxRowCount = 6
    var inDateStyle = InDateStyle.ALL_MONTHS
    var outDateStyle = OutDateStyle.END_OF_GRID
    var orientation = LinearLayout.VERTICAL
    var scrollMode = ScrollMode.PAGED

    /** Days are square: a seventh of the width. */
    val dayHeight: Int
        get() = width / 7

    private var months: List<CalendarMonth> = emptyList()
    private var lastReported: CalendarMonth? = null

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val pages = ArrayList<CalendarMonth>()
        var month = startMonth
        while (!month.isAfter(endMonth)) {
            weeksOf(month, firstDayOfWeek).chunked(maxRowCount).forEachIndexed { index, rows ->
                pages.add(CalendarMonth(month, rows, index))
            }
            month = month.plusMonths(1)
        }
        months = pages
        lastReported = null
        layoutManager = LinearLayoutManager(context, orientation, false)
        if (scrollMode == ScrollMode.PAGED && onFlingListener == null) PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
        clearOnScrollListeners()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportVisibleMonth()
            }
        })
        post { reportVisibleMonth() }
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) scrollAndReport(index)
    }

    fun scrollToDate(date: LocalDate) {
        val index = months.indexOfFirst { page ->
            page.weekDays.any { week -> week.any { it.date == date && it.owner == DayOwner.THIS_MONTH } }
        }
        if (index >= 0) scrollAndReport(index)
    }

    /** Rebinds the month pages that show the date. */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, page ->
            if (page.weekDays.any { week -> week.any { it.date == date } }) adapter?.notifyItemChanged(index)
        }
    }

    private fun scrollAndReport(index: Int) {
        scrollToPosition(index)
        post { reportVisibleMonth() }
    }

    private fun reportVisibleMonth() {
        val lm = layoutManager as? LinearLayoutManager ?: return
        val position = lm.findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 }
            ?: lm.findFirstVisibleItemPosition()
        val month = months.getOrNull(position) ?: return
        if (month !== lastReported) {
            lastReported = month
            monthScrollListener?.invoke(month)
        }
    }

    /** The month's rows of seven days, with the days around it that fill the first and last rows. */
    private fun weeksOf(month: YearMonth, firstDayOfWeek: DayOfWeek): List<List<CalendarDay>> {
        val first = month.atDay(1)
        val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        var day = first.minusDays(lead.toLong())
        val rows = ArrayList<List<CalendarDay>>()
        while (rows.size < 6 && (rows.isEmpty() || YearMonth.from(day) == month || outDateStyle == OutDateStyle.END_OF_GRID)) {
            rows.add((0 until 7).map {
                val owner = when {
                    day.isBefore(first) -> DayOwner.PREVIOUS_MONTH
                    YearMonth.from(day) == month -> DayOwner.THIS_MONTH
                    else -> DayOwner.NEXT_MONTH
                }
                CalendarDay(day, owner).also { day = day.plusDays(1) }
            })
        }
        return rows
    }

    private class MonthHolder(val page: LinearLayout) : ViewHolder(page)

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val page = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthHolder(page)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            val page = holder.page
            page.removeAllViews()
            val inflater = LayoutInflater.from(page.context)
            for (week in months[position].weekDays) {
                val row = LinearLayout(page.context).apply { orientation = LinearLayout.HORIZONTAL }
                for (day in week) {
                    // As the library does, each day view fills a container of the day's size, so a day the
                    // binder hides keeps its column.
                    val container = FrameLayout(page.context)
                    row.addView(container, LinearLayout.LayoutParams(0, dayHeight.takeIf { it > 0 } ?: LayoutParams.WRAP_CONTENT, 1f))
                    val dayView: View = inflater.inflate(dayViewResource, container, false)
                    dayView.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    container.addView(dayView)
                    // In this stub every bind inflates a new day view and calls binder.create
                    // again, whereas the library creates each day's container once per reused view
                    // and afterwards only calls bind.
                    binder.bind(binder.create(dayView), day)
                }
                page.addView(row)
            }
        }
    }
}
