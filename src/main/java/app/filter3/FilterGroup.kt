/*
 * Links an Interactor that keeps a filter group's selection state to the adapter that displays it.
 * The adapter is refilled at construction, after reset and after onItemChanged when
 * updateSelection returns true. Each refill submits copies of the Interactor's items rather than
 * the items themselves.
 */
package app.filter3

import app.filter2.FilterOptionSelection
import app.filter2.FilterViewMode
import app.filter2.FilterPresenter
import app.filter2.Interactor

class FilterGroup(
        override val viewMode: FilterViewMode,
        override val title: String?,
        models: List<FilterOptionSelection<FilterItem>>) : FilterPresenter {

    val selections = Interactor(models)

    override val adapter = FilterAdapterHost.create()

    /**
     * Property initializers and init blocks run in declaration order, so adapter is already set
     * when refreshItems uses it here.
     */
    init {
        refreshItems()
    }

    override fun reset() {
        selections.reset()
        refreshItems()
    }

    private fun refreshItems() {
        adapter.submitItems(
                selections.items
                        .map { it.copy() }
        )
    }

    fun onItemChanged(item: FilterViewModeItem) {
        val shouldSubmit = selections.updateSelection(item.model.option.label)

        if (shouldSubmit) {
            refreshItems()
        }
    }
}
