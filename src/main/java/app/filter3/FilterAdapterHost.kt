package app.filter3

import app.filter.nestedoptions.NestedOptionDiffCallback
import app.filter2.FilterOptionSelection
import app.filterlist.FilterListManager
import itemadapter.a_2
import h10.c_2

class FilterAdapterHost(
        override val adapter: a_2<FilterViewModeItem>) : FilterListManager {

    /**
     * Builds one fresh item per selection, keeping order, and submits them with a
     * NestedOptionDiffCallback.
     */
    fun submitItems(models: List<FilterOptionSelection<FilterItem>>) {
        val items = mutableListOf<FilterViewModeItem>().apply {
            models.forEach { item ->
                add(FilterViewModeItem(item))
            }
        }

        c_2.g(adapter, items, NestedOptionDiffCallback())
    }

    companion object {
        fun create(): FilterAdapterHost {
            return FilterAdapterHost(a_2())
        }
    }
}
