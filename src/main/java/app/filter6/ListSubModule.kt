package app.filter6

import app.filter2.FilterListManager
import app.filter2.FilterOptionSelection
import app.filter2.FilterPresenter
import app.filter2.FilterViewMode
import app.filter2.Interactor
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil

/** A filter section shown as a list of coloured options that can each be checked. */
class ListSubModule(
    override val viewMode: FilterViewMode,
    override val title: String?,
    selections: List<FilterOptionSelection<ListOption>>
) : FilterPresenter {

    val selections = Interactor(selections)

    override val adapter = ListSubModuleAdapter()

    init {
        refreshItems()
    }

    override fun reset() {
        selections.reset()
        refreshItems()
    }

    fun onItemChanged(item: ListSubModuleItem) {
        if (selections.toggle(item.model.option.label)) {
            refreshItems()
        }
    }

    /** The adapter gets copies, so a later toggle shows up as a change. */
    private fun refreshItems() {
        FastAdapterDiffUtil.set(adapter.adapter, selections.currentSelections().map { ListSubModuleItem(it.copy()) })
    }

    class ListSubModuleAdapter : FilterListManager {
        override val adapter = ItemAdapter<ListSubModuleItem>()
    }
}
