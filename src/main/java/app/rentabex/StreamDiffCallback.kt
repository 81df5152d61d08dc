/*
 * Tells DiffUtil that two rows are the same item when their streams have equal ids; two null ids
 * also count as equal.
 */
package app.rentabex

import app.json.ListDiffCallback

class StreamDiffCallback(oldList: List<StreamItem>, newList: List<StreamItem>) :
    ListDiffCallback<StreamItem>(oldList, newList) {
    override fun itemsEqual(oldItem: StreamItem?, newItem: StreamItem?): Boolean {
        return oldItem?.stream?.id == newItem?.stream?.id
    }
}
