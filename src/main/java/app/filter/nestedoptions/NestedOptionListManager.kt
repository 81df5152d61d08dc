/*
 * Turns the selection forest into the flat row list shown by the adapter and hands it to
 * FastAdapterDiffUtil, which diffs it against the current rows. Flattening is depth-first, with
 * each parent placed before its children.
 */
package app.filter.nestedoptions

import app.filter2.FilterListManager
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import itemadapter.IdentityItemAdapter

internal class NestedOptionListManager(override val adapter: IdentityItemAdapter<NestedOptionItem>) : FilterListManager {

    fun setSelections(selections: List<FilterNestedOptionSelection>) {
        val items = selections.flatMap(::toItems)
        FastAdapterDiffUtil.set(adapter, items, NestedOptionDiffCallback())
    }

    private fun toItems(selection: FilterNestedOptionSelection): List<NestedOptionItem> {
        val root = NestedOptionItem(selection)
        // A collapsed node hides its whole subtree. With A expanded holding B (collapsed, with
        // child C) and D, the rows are A, B, D.
        if (!selection.option.expanded) {
            return listOf(root)
        }
        return listOf(root) + selection.nestedOptions.flatMap(::toItems)
    }

    companion object {
        fun create(): NestedOptionListManager {
            val itemAdapter = IdentityItemAdapter<NestedOptionItem>()
            return NestedOptionListManager(itemAdapter)
        }
    }
}
