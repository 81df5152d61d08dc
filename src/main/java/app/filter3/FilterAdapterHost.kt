/*
 * Holds the ItemAdapter for a filter list and replaces its contents by wrapping each option
 * selection in a FilterViewModeItem. FastAdapterDiffUtil with NestedOptionDiffCallback compares
 * the new list against the current items, so only the rows it finds changed are updated.
 */
package app.filter3

import app.filter.nestedoptions.NestedOptionDiffCallback
import app.filter2.FilterOptionSelection
import app.filter2.FilterListManager
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

class FilterAdapterHost(
        override val adapter: ItemAdapter<FilterViewModeItem>) : FilterListManager {

    fun submitItems(models: List<FilterOptionSelection<FilterItem>>) {
        val items = mutableListOf<FilterViewModeItem>().apply {
            models.forEach { item ->
                add(FilterViewModeItem(item))
            }
        }

        FastAdapterDiffUtil.set(adapter, items, NestedOptionDiffCallback())
    }

    companion object {
        fun create(): FilterAdapterHost {
            return FilterAdapterHost(ItemAdapter())
        }
    }
}
