/*
 * Drives FastAdapter's diff for the act info row: rows match by identifier, contents match by
 * view-model equality, and a change in only the expanded flag yields a payload.
 */
package app.actinfo

internal class ActInfoDiffCallback : com.mikepenz.fastadapter.diff.DiffCallback<ActInfoItem> {
    override fun areContentsTheSame(
        oldItem: ActInfoItem,
        newItem: ActInfoItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ActInfoItem,
        newItem: ActInfoItem
    ): Boolean {
        // Unless it is reassigned, every ActInfoItem has the same identifier, so a new item
        // replaces the old row as a change rather than a remove plus insert.
        return oldItem.identifier == newItem.identifier
    }

    override fun getChangePayload(
        oldItem: ActInfoItem,
        oldItemPosition: Int,
        newItem: ActInfoItem,
        newItemPosition: Int
    ): Any? {
        val newExpanded = newItem.vm.isExpandedDescription()
        val oldExpanded = oldItem.vm.isExpandedDescription()
        // Only the expanded flag is compared here; if the title or description changes along with
        // it, the payload still goes out and the view holder skips its full rebind.
        return if (newExpanded != oldExpanded) {
            ActInfoItemPayload(newExpanded)
        } else {
            null
        }
    }
}
