/*
 * Adapter that binds one FilterView to the fixed list of sub modules. Clear resets every sub
 * module in place, while apply converts their current state through FilterMapper and passes the
 * resulting filters to the callback.
 */
package app.filter2

import app.ui.list.BaseItemAdapter
import app.filter4.EntityFilter

class FilterListPresenter(
    private val subModules: List<FilterPresenter>,
    private val onFiltersPrepared: (List<EntityFilter>) -> Unit
) : BaseItemAdapter<FilterView>(FilterView) {

    override fun onViewBound(v: FilterView) {
        super.onViewBound(v)
        // Actions are rewired on every bind, so a rebound view keeps acting on these sub modules.
        v.onClearAction = ::onClearClick
        v.onApplyAction = ::onApplyClick
        v.bindSubModules(subModules)
    }

    private fun onApplyClick() {
        val filters = FilterMapper.toFilters(subModules)
        onFiltersPrepared(filters)
    }

    private fun onClearClick() {
        subModules.forEach {
            it.reset()
        }
    }

}
