/*
 * Turns the current checkbox selections into row items and hands them to an identity-keyed item
 * adapter, which it exposes as the filter list's adapter. Callers pass the full selection list on
 * each change. A diff against the adapter's present items then applies only what changed.
 */
package app.filter5

import app.filter.nestedoptions.NestedOptionDiffCallback
import app.filter2.FilterOptionSelection
import app.filter2.FilterListManager
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import itemadapter.IdentityItemAdapter

class FilterCheckboxAdapterHolder(adapter: IdentityItemAdapter<FilterCheckboxItem>) :
    FilterListManager {

    override val adapter = adapter

    fun setItems(selections: List<FilterOptionSelection<FilterCheckboxOption>>) {
        val items = selections.map {
            val item = FilterCheckboxItem(it)
            item
        }
        FastAdapterDiffUtil.set(adapter, items, NestedOptionDiffCallback())
    }

    companion object {
        fun create(): FilterCheckboxAdapterHolder {
            val adapter = IdentityItemAdapter<FilterCheckboxItem>()
            return FilterCheckboxAdapterHolder(adapter)
        }
    }

}
