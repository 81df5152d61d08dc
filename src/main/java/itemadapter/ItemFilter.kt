/*
 * Filters a ModelAdapter's items by a text constraint. Android's Filter runs performFiltering off
 * the UI thread, which snapshots the full list and applies the predicate to it. It then calls
 * publishResults on the UI thread to load the result into the adapter and notify the listener. An
 * empty constraint restores the snapshot.
 */
package itemadapter

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ModelAdapter
import com.mikepenz.fastadapter.listeners.ItemFilterListener

open class ItemFilter<Model, Item : IItem<out RecyclerView.ViewHolder>>(
    private val itemAdapter: ModelAdapter<Model, Item>
) : Filter() {
    /**
     * Full item list, non-null only while a filter is active, so "ab" then "abc" on 10 items both
     * search all 10 rather than the previous matches.
     */
    private var originalItems: List<Item>? = null
    var currentConstraint: CharSequence? = null
        private set
    private var filterListener: ItemFilterListener<Item>? = null
    private var itemPredicate: ((Item, CharSequence) -> Boolean)? = null

    /**
     * Calls performFiltering directly and discards its results, so it clears the snapshot and
     * fires onReset but sets no adapter items itself.
     */
    fun resetFilter() {
        performFiltering(null)
    }

    protected override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
        val results = Filter.FilterResults()
        // No snapshot and no constraint means nothing to restore, so empty results are returned
        // and publishResults leaves the adapter alone.
        if(originalItems == null && (constraint == null || constraint.isEmpty())) return results
        itemAdapter.fastAdapter?.extensions?.forEach { it.performFiltering(constraint) }
        currentConstraint = constraint
        if (originalItems == null) {
            originalItems = ArrayList(itemAdapter.adapterItems)
        }
        if (constraint != null && !constraint.isEmpty()) {
            val items: List<Item> = if (itemPredicate != null) {
                val tmpItemList = ArrayList<Item>()
                for (item in originalItems!!) {
                    if (itemPredicate!!(item, constraint)) {
                        tmpItemList.add(item)
                    }
                }
                tmpItemList
            } else {
                // Without a predicate the current items pass through unchanged.
                itemAdapter.adapterItems
            }

            results.values = items
            results.count = items.size

        } else {
            val items = originalItems!!
            results.values = items
            results.count = items.size

            // Cleared before publishResults runs, so a reset never triggers itemsFiltered.
            originalItems = null

            filterListener?.onReset()
        }
        return results
    }

    protected override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
        if (results.values != null) {
            itemAdapter.setInternal(results.values as List<Item>, false, null)
        }
        if (originalItems != null) {
            filterListener?.itemsFiltered(constraint, results.values as List<Item>)
        }
    }
}
