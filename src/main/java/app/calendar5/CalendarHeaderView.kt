/*
 * Drives a calendar header component: when entities are picked, it turns them into per-day models
 * off the main thread and hands them to the calendar held in the data-bound layout. createView
 * must run first, since it sets the binding that every other method reads. onViewReady then wires
 * the calendar's month-scroll, date-select and week-height callbacks back into this class. Month
 * scrolls set the top bar title and reveal the calendar, date picks go to an optional listener,
 * and change events with certain flags go to the calendar's filter instead of the parent.
 */
package app.calendar5

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.R
import app.attach.Event
import app.calendar6.DayViewModel
import app.collection.EntityChangeInfo
import app.component.BaseComponent
import app.databinding.ComponentCalendarHeaderBinding
import app.entity5.Entity
import app.entity5.EntryObject
import app.events2.EventOverlap
import app.paging.inflater
import app.util2.isToday
import entitylist.EntityListComponent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import app.view.setVisible

class CalendarHeaderView(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : EntityListComponent(obj, parent) {

    private lateinit var binding: ComponentCalendarHeaderBinding
    private var dateSelectedListener: ((LocalDate) -> Unit)? = null

    @SuppressLint("CheckResult")
    override fun onEntitiesPicked(entities: List<Entity>) {
        super.onEntitiesPicked(entities)
        // Day models are built off the main thread and handed to the calendar afterwards
        Single
            .fromCallable { buildDays(entities) }
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value ->
                    binding.calendar.setDates(value)
                },
                {
                    Logger.logError(it)
                }
            )


    }

    // One day model for every date that has events, plus today
    private fun buildDays(entities: List<Entity>) = EventOverlap.expandAllDates(entities)
        .plus(LocalDate.now())
        .distinct()
        .map { date ->
            DayViewModel(
                date = date,
                events = entities.filter { EventOverlap.occursOnDate(it, date) },
                otherMonth = true,
                selected = date.isToday()
            )
        }

    override fun onEvent(eventObject: Event) {
        when (val data = eventObject.eventData) {
            is EntityChangeInfo -> {
                // Favorite and status changes are applied to the calendar directly
                if (data.flags.intersect(listOf("FAVORITE", "status")).isNotEmpty())
                    binding.calendar.applyFilter(data)
                else
                    super.onEvent(eventObject)

            }
            else -> super.onEvent(eventObject)
        }
    }

    fun setExpandFraction(fraction: Float) {
        // The fraction is passed straight through; this method does not check its range.
        binding.calendar.updateTransition(fraction)
    }


    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(ctx.inflater, R.layout.component_calendar_header, parent, false)
        binding.handler = this
        return binding.root
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and date picks made before
     * any call are dropped.
     */
    fun setDateSelectedListener(listener: (LocalDate) -> Unit) {
        dateSelectedListener = listener
    }

    private fun onDateSelected(date: LocalDate) {
        dateSelectedListener?.invoke(date)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        binding.calendar.onMonthScrollListener = ::onMonthScroll
        binding.calendar.onDateSelectListener = ::onDateSelected
        binding.calendar.onWeekModeHeightDefinedListener = ::onWeekModeHeightDefined
    }


    private fun onMonthScroll(yearMonth: YearMonth) {
        // Builds the first day of the scrolled month so the formatter can print its standalone
        // month name. Calendar months are 0-based, so monthValue 3 (March) sets MONTH to 2.
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, yearMonth.year)
            set(Calendar.MONTH, yearMonth.monthValue - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val date = Date(cal.timeInMillis)
        val monthName = SimpleDateFormat("LLLL", Locale.getDefault()).format(date)
        // The title is the localized month name with its first letter upper-cased, followed by the
        // year.
        val title = "${monthName.capitalize()} ${yearMonth.year}"
        rootComponent.getTopBar()?.setTitle(title)

        // The calendar is first made visible by a month scroll, so it stays hidden until it has
        // reported a month.
        if (binding.calendar.visibility != View.VISIBLE) {
            binding.calendar.setVisible(true)
        }
    }

    private fun onWeekModeHeightDefined(height: Int) {
        // Reads, changes and reassigns the layout params so the week container takes the height
        // the calendar reports for week mode.
        val lp = binding.weekContainer.layoutParams
        lp.height = height
        binding.weekContainer.layoutParams = lp
    }

}
