package syrolia.detail

class SyroliaItemDiffCallback : com.mikepenz.fastadapter.diff.DiffCallback<SyroliaItem> {
    override fun areItemsTheSame(oldItem: SyroliaItem, newItem: SyroliaItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Compares ids only. A new SyroliaItem that keeps the default id matches the old one.
     */
    override fun areContentsTheSame(oldItem: SyroliaItem, newItem: SyroliaItem): Boolean {
        return oldItem.getItemId() == newItem.getItemId()
    }

    override fun getChangePayload(
        oldItem: SyroliaItem,
        oldItemPosition: Int,
        newItem: SyroliaItem,
        newItemPosition: Int
    ): Any? {
        // Each field is null when unchanged. The result is null when neither changed, for example
        // when only fires or labels differ.
        val expanded = newItem.vm.expandedSyrolia.takeIf { it != oldItem.vm.expandedSyrolia }
        val passed = newItem.vm.passedMillis.takeIf { it != oldItem.vm.passedMillis }
        return if (expanded != null || passed != null) {
            ActSyroliaItemPayload(expanded, passed)
        } else {
            null
        }
    }

}
