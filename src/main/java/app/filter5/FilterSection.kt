/*
 * Presents a titled checkbox filter section. An interactor tracks which options are selected.
 * Construction, reset and each effective toggle push copies of the current selections to the
 * adapter holder for diffing.
 */
package app.filter5

import app.filter2.FilterOptionSelection
import app.filter2.FilterViewMode
import app.filter2.FilterPresenter
import app.filter2.Interactor

class FilterSection(
    override val viewMode: FilterViewMode,
    override val title: String?,
    selections: List<FilterOptionSelection<FilterCheckboxOption>>
) :
    FilterPresenter {

    val selections = Interactor(selections)
    override val adapter = FilterCheckboxAdapterHolder.create()

    init {
        refreshItems()
    }

    private fun refreshItems() {
        val history = this.selections.currentSelections()
        adapter.setItems(history.map {
            it.copy()
        })
    }

    override fun reset() {
        this.selections.reset()
        refreshItems()
    }

    fun onItemChanged(item: FilterCheckboxItem) {
        val optionId = item.model.option.id
        // The rows are rebuilt only when toggle reports that the option id changed the selections.
        val affected = selections.toggle(optionId)
        if (affected) {
            refreshItems()
        }
    }

}
