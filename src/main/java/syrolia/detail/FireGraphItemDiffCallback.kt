/*
 * Tells FastAdapterDiffUtil how to match and compare FireGraphItem rows. It builds a payload
 * holding only the expanded flag and passed time, and only when those changed.
 */
package syrolia.detail

class FireGraphItemDiffCallback : com.mikepenz.fastadapter.diff.DiffCallback<FireGraphItem> {
    /**
     * Compares ids only. A new FireGraphItem that keeps the default id matches the old one.
     */
    override fun areItemsTheSame(oldItem: FireGraphItem, newItem: FireGraphItem): Boolean {
        return oldItem.getItemId() == newItem.getItemId()
    }

    override fun areContentsTheSame(oldItem: FireGraphItem, newItem: FireGraphItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: FireGraphItem,
        oldItemPosition: Int,
        newItem: FireGraphItem,
        newItemPosition: Int
    ): Any? {
        // Example: expanded changes from true to false with equal passedMillis, giving
        // ActFireGraphItemPayload(false, null). Changes to other fields alone give null, so the
        // row gets a full bind.
        val expanded = newItem.vm.expandedFireGraph.takeIf { it != oldItem.vm.expandedFireGraph }
        val passed = newItem.vm.passedMillis.takeIf { it != oldItem.vm.passedMillis }
        return if (expanded != null || passed != null) {
            ActFireGraphItemPayload(expanded, passed)
        } else {
            null
        }
    }

}
