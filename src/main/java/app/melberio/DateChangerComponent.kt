/*
 * Shows a pager of day tabs for an entity list and filters that list to the chosen day. Without
 * "useDataFromContent", dates are taken once at creation from params or current entities; with it,
 * they come from each picked list. setEntities turns entities into days, fills the gaps, pads the
 * run to the screen's tab count and marks the added days as dummies. bindDates gives the pager its
 * tabs and preselected item, and onDateSelect updates the month label and publishes a one-day
 * filter.
 */
package app.melberio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.collection.CollectionSource
import app.collection.GeneratedCollection
import app.colors.ThemeManager
import app.component.BaseComponent
import app.databinding.DatePagerBinding
import app.entity.EntityGenerator
import app.entity5.Entity
import app.entity5.EntryObject
import app.events2.EventOverlap
import app.filter4.DateEqualFilter
import app.filter7.FilterStripper
import app.res.DimenRes
import app.res.LayoutIds
import app.res.ResourceIds
import app.session.NetworkTime
import app.ui.extensions.DefaultBackground
import io.reactivex.Observable
import entitylist.EntityListComponent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import app.text.ItemModel
import ui.datepager.DatePagerVm

class DateChangerComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : EntityListComponent(obj, parent) {

    private lateinit var binding: DatePagerBinding

    /**
     * Tabs given to the pager, padded days included with isDummy set; while this list is empty,
     * bindDates does nothing.
     */
    private var dates: List<DatePagerVm> = emptyList()
    private var firstDate: org.threeten.bp.LocalDate? = null
    /**
     * Last day picked in the pager; setEntities passes it to findDate so that a rebuilt list keeps
     * this day.
     */
    private var selectedDate: org.threeten.bp.LocalDate? = null

    private val tabHelper: ThemeManager = ThemeManager.getInstance()
    private val tintColor = tabHelper.getColor2(ThemeManager.ColorType.TINT_COLOR)

    private val tabWidth: Int
        get() {
            val ctx = currentActivity2
            return ctx.resources.getDimensionPixelSize(DimenRes.date_pager_tab_width)
        }

    /**
     * Entities from the component params are used first; the model flow's current entities are
     * used only when the params hold none.
     */
    private val datesFromEntities: List<Entity>
        get() {
            val datesFromParams = params.entities
            return when {
                datesFromParams.isNotEmpty() -> datesFromParams
                else -> modelFlow.currentEntities()
            }
        }

    private val useContentDates: Boolean
        get() = componentObject.getBoolean("useDataFromContent")

    val dateAdapter = ItemModel()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Dates are built here only when they do not come from content, so createView can bind
        // them at once; otherwise onEntitiesPicked builds and binds them.
        if (!useContentDates) {
            setEntities(datesFromEntities)
        }
    }

    override fun createModelFlow(): CollectionSource {
        val filter = FilterStripper()

        return when {
            useContentDates -> GeneratedCollection.create(
                this, generator = object : EntityGenerator {
                    override fun generate(params: Unit): Observable<List<Entity>> = getEntitiesSubject()
                },
                sorterFlow = null,
                dynamicFiltersFlow = filter,
                outerRefreshTrigger = null
            )
            else -> GeneratedCollection.create(this, dynamicFiltersFlow = filter, outerRefreshTrigger = null)
        }
    }

    /**
     * Pads the list with extra days, alternating between the end and the start,
     * until there are enough dates to fill the visible tabs.
     */
    private fun padDates(
        fetchedDates: MutableList<org.threeten.bp.LocalDate>
    ) {
        val datesAmount = fetchedDates.size
        val visibleTabsAmount = visibleTabCount()
        // Needs a non-empty list, because first() and last() are called on it. Even steps append a
        // day at the end and odd steps prepend one at the start. Example: 5–6 March with six
        // visible tabs adds 7, 4, 8 and 3 March in that order, giving 3–8 March.
        if (datesAmount < visibleTabsAmount) {
            // toggle through previous dates and following ones
            // to even both sides
            repeat(visibleTabsAmount - datesAmount) { i ->
                when {
                    i % 2 == 1 -> {
                        val newFirstDate = fetchedDates.first().minusDays(1)
                        fetchedDates.add(0, newFirstDate)
                    }
                    else -> {
                        val newLastDate = fetchedDates.last().plusDays(1)
                        fetchedDates.add(newLastDate)
                    }
                }
            }
        }
    }

    // calculate how many tabs can be displayed on the screen
    private fun visibleTabCount(): Int {
        val context = currentActivity2
        val screenWidth = DefaultBackground.getScreenSize(context).x
        var amount = 0
        // Counting stops only once the tabs reach the screen width, so a partly visible tab is
        // counted: a 1080 px screen with 200 px tabs gives 6.
        while (tabsWidth(amount) < screenWidth) amount++
        return amount
    }

    private fun tabsWidth(tabsAmount: Int): Int {
        return tabWidth.let { singleTabWidth ->
            if (tabsAmount == 0) 0
            else singleTabWidth * tabsAmount
        }
    }


    override fun onEntitiesPicked(entities: List<Entity>) {
        super.onEntitiesPicked(entities)

        if (entities.isNotEmpty()) {
            setEntities(entities)
        } else {
            // default fallback
            val localEntities = datesFromEntities
            // Params or current entities are used only if at least one of them carries a "date" or
            // "dateStart" value.
            if (localEntities.any { it.hasParam("date") || it.hasParam("dateStart") }) {
                setEntities(localEntities)
            } else {
               // Otherwise one entity whose dateStart is the current network time in seconds gives
               // a single real day, and padDates surrounds it with dummy days.
               val localEntity = Entity()
                localEntity.putValue("dateStart", NetworkTime.currentTrueTimeSeconds())
                setEntities(
                    listOf(localEntity)
                )
            }
        }

        bindDates()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_date_tabs, parent, false)
        binding.setPagerData(this)
        binding.dateLabel.setTextColor(tintColor)

        if (!useContentDates) {
            bindDates()
        }

        return binding.root
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        view.findViewById<View>(ResourceIds.left_zone)
            .setOnClickListener(::onLeftClick)
        view.findViewById<View>(ResourceIds.right_zone)
            .setOnClickListener(::onRightClick)
    }

    private fun bindDates() {
        if (dates.isEmpty()) return
        val selectedItem = findSelectedItem()
        val selectedDataItem = DatePagerVm(selectedItem.localDate, selectedItem.isDummy)
        binding.datePager.setOnDateSelectListener(::onDateSelect)
        binding.datePager.setDates(selectedDataItem, dates)
    }

    /* find the item to select: the one matching the first date, else the first real date */
    private fun findSelectedItem(): DatePagerVm {
        val realDates = dates.filter { !it.isDummy }
        return when {
            // With fewer than two real days, the first real day is taken. Otherwise the tab whose
            // year and day of year match firstDate is taken. Because setEntities always keeps the
            // first expanded day as a real tab, a non-empty dates list always holds a real day.
            realDates.size < 2 -> realDates.firstOrNull()
            else -> firstDate?.let { date ->
                dates.firstOrNull { it.localDate.getYear() == date.getYear() && it.localDate.getDayOfYear() == date.getDayOfYear() }
            } ?: realDates.firstOrNull()
        } ?: realDates.first()
    }

    private fun onDateSelect(item: DatePagerVm) {
        // The pattern LLLL gives the standalone full month name in the default locale, and the
        // next line title-cases its first letter.
        val selectedDateMonth = SimpleDateFormat("LLLL", Locale.getDefault()).format(item.date)
        dateAdapter.set(selectedDateMonth.replaceFirstChar { it.titlecase(Locale.getDefault()) })
        selectedDate = item.localDate

        val dateFilter = DateEqualFilter.FACTORY.forDate(item.localDate)
        val filters = outputContext.filterManager
        // Each selection upserts a filter for exactly that day and then publishes the filter set,
        // so the list follows the pager.
        filters.upsertFilter(dateFilter)
        filters.publish()
    }

    private fun onLeftClick(view: View) {
        binding.datePager.selectPrevious()
    }

    private fun onRightClick(view: View) {
        binding.datePager.selectNext()
    }

    private fun setEntities(entities: List<Entity>) {
        // The code below treats the expanded days as sorted, using the first and last entries as
        // the ends of the range.
        val sortedEntities = EventOverlap
            .expandAllDates(entities)

        if (sortedEntities.isNotEmpty()) {
            // A single day needs no filling; several days become a run with no gaps, so 1 and 4
            // March give 1–4 March.
            val filledDates = when {
                sortedEntities.size == 1 -> mutableListOf(sortedEntities.first())
                else -> fillDates(sortedEntities)
            }

            padDates(filledDates)
            dates = toDateItems(sortedEntities, filledDates)
            // findDate receives the old selectedDate before the next line overwrites it, which is
            // what lets an existing choice survive a rebuild.
            firstDate = FACTORY.findDate(componentObject, sortedEntities, selectedDate)
            selectedDate = firstDate
        }
    }

    /* fills in every day between the first and the last date */
    private fun fillDates(datesWithoutBlanks: List<org.threeten.bp.LocalDate>): MutableList<org.threeten.bp.LocalDate> {
        if (datesWithoutBlanks.size < 2) {
            return datesWithoutBlanks.toMutableList()
        }

        val results = mutableListOf<org.threeten.bp.LocalDate>()
        var start = datesWithoutBlanks.first()
        val end = datesWithoutBlanks.last()
        // The lambda reads the var start on every call, so the loop sees each advanced day; if end
        // is not after the first day, only that day is returned.
        val checkEnd = { t: org.threeten.bp.LocalDate -> start.isBefore(t) }

        results.add(start)
        while (checkEnd(end)) {
            start = start.plusDays(1)
            results.add(start)
        }

        return results
    }

    private fun toDateItems(
        allDates: List<org.threeten.bp.LocalDate>,
        tabs: List<org.threeten.bp.LocalDate>
    ): List<DatePagerVm> {
        // A tab takes the real day that shares its year and day of year; a tab with no such day
        // becomes a dummy, which covers padded and gap-filled days.
        return tabs.map { item ->
            val match = allDates.firstOrNull { item.getYear() == it.getYear() && item.getDayOfYear() == it.getDayOfYear() }
            when {
                match == null -> DatePagerVm(
                    item,
                    true
                )
                else -> DatePagerVm(
                    match,
                    false
                )
            }
        }
    }

    companion object {
        val FACTORY = Factory()
    }

    class Factory {

        /**
         * Picks the date to select: [curDate] while it is still available, else the
         * "date" param of [viewObj] (or today) when present, else the closest available date.
         */
        fun findDate(
            viewObj: EntryObject<*, *>,
            sortedDates: List<org.threeten.bp.LocalDate>,
            curDate: org.threeten.bp.LocalDate?
        ): org.threeten.bp.LocalDate? {
            if (curDate != null && sortedDates.contains(curDate)) return curDate

            // The "date" param is read as a zoned date-time and cut to its local date; without it,
            // the target is today's date from the device clock.
            val date = when (val paramDate = viewObj.getZonedDateTimeOrNull("date")?.toLocalDate()) {
                null -> org.threeten.bp.LocalDate.now()
                else -> paramDate
            }

            // For sorted dates: exact match, else the last if all precede the target, the first if
            // all follow, then the nearest later, then the nearest earlier.
            var result: org.threeten.bp.LocalDate? = sortedDates.firstOrNull { date == it }
            if (result == null) {
                // Example with 1, 5 and 9 March: a target of 12 March gives 9 March, 28 February
                // gives 1 March, and 6 March gives 9 March through the nearest-later step.
                result = sortedDates.lastOrNull()?.takeIf { it < date }
                if (result == null) {
                    result = sortedDates.firstOrNull()?.takeIf { it > date }
                    if (result == null) {
                        result = sortedDates.filter { it > date }.minOrNull()
                        if (result == null) {
                            // Nearness here is the difference between day-of-year numbers,
                            // ignoring the year; if no day precedes the target, the first day is
                            // used.
                            result = sortedDates
                                .filter { it < date }.minByOrNull { abs(it.getDayOfYear() - date.getDayOfYear()) }
                                ?: sortedDates.firstOrNull()
                        }
                    }
                }
            }

            return result
        }
    }
}
