/*
 * Shows days in a horizontal list and keeps at most one of them selected. Taps, setDates and the
 * step methods all go through select, which skips dummy or out-of-range indexes, moves the
 * selected flag between adapter items, scrolls to the new day and passes it to the listener. dates
 * and the adapter items share indexes, so setDates replaces both together.
 */
package biz.i20.campuzcore.ui.widget.recyclerviewtablayout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import ui.datepager.DatePagerItem
import ui.datepager.DatePagerVm

/**
 * A horizontal strip of day tabs with one day selected. Tapping a day, or stepping with
 * [selectPrevious] and [selectNext], selects it, scrolls it into view and reports it; placeholder
 * (dummy) days cannot be selected.
 */
class DatePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val items = ItemAdapter<DatePagerItem>()
    private val fastAdapter = FastAdapter.with(items)
    private var dates: List<DatePagerVm> = emptyList()
    private var selectedIndex = -1
    private var onDateSelect: (DatePagerVm) -> Unit = {}

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = fastAdapter
        // Returning true consumes the click; select ignores taps on dummy days.
        fastAdapter.onClickListener = { _, _, _, position ->
            select(position)
            true
        }
    }

    fun setOnDateSelectListener(listener: (DatePagerVm) -> Unit) {
        onDateSelect = listener
    }

    /** Shows the days and selects the given one. */
    fun setDates(selected: DatePagerVm, dates: List<DatePagerVm>) {
        this.dates = dates
        // Reset first so select does not clear a flag at an index of the old list; if selected is
        // not in dates, indexOf gives -1 and nothing is selected.
        selectedIndex = -1
        items.set(dates.map(::DatePagerItem))
        select(dates.indexOf(selected))
    }

    /**
     * Walks back past dummy days; from index 0 or -1 the range is empty and nothing changes.
     */
    fun selectPrevious() {
        (selectedIndex - 1 downTo 0).firstOrNull { !dates[it].isDummy() }?.let(::select)
    }

    fun selectNext() {
        (selectedIndex + 1 until dates.size).firstOrNull { !dates[it].isDummy() }?.let(::select)
    }

    private fun select(index: Int) {
        if (index !in dates.indices || dates[index].isDummy()) return
        val previous = selectedIndex
        selectedIndex = index
        if (previous in dates.indices) {
            items.getAdapterItem(previous).isSelected = false
            fastAdapter.notifyAdapterItemChanged(previous)
        }
        items.getAdapterItem(index).isSelected = true
        fastAdapter.notifyAdapterItemChanged(index)
        smoothScrollToPosition(index)
        onDateSelect(dates[index])
    }
}
