package app.filter3

import app.filter2.FilterOptionSelection
import app.filter2.FilterViewMode
import app.filterlist.FilterPresenter
import app.filterlist.Interactor

class FilterGroup(
        override val viewMode: FilterViewMode,
        override val title: String?,
        models: List<FilterOptionSelection<FilterItem>>) : FilterPresenter {

    val selections = Interactor(models)

    override val presenter = FilterAdapterHost.create()

    init {
        // Fills the adapter at construction so the group shows its items straight away.
        refreshItems()
    }

    override fun reset() {
        selections.reset()
        refreshItems()
    }

    private fun refreshItems() {
        presenter.submitItems(
                selections.items
                        .map { it.copy() }
        )
    }

    fun onItemChanged(item: FilterViewModeItem) {
        // Rows are resubmitted only when updateSelection reports a change.
        val shouldSubmit = selections.updateSelection(item.model.option.getLabel())

        if (shouldSubmit) {
            refreshItems()
        }
    }
}
