/*
 * Lets DiffUtil compare two list snapshots by looking items up by position. It hands the identity
 * and content checks to the open itemsEqual and contentsEqual, which subclasses can override. By
 * default both use equals, but itemsEqual never matches a null old item, while contentsEqual
 * counts two nulls as equal.
 */
package app.json

import androidx.recyclerview.widget.DiffUtil

open class ListDiffCallback<Model>(
    private val oldList: List<Model>,
    private val newList: List<Model>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // DiffUtil asks this only for pairs that areItemsTheSame already matched.
        return contentsEqual(getOldItem(oldItemPosition), getNewItem(newItemPosition))
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return itemsEqual(getOldItem(oldItemPosition), getNewItem(newItemPosition))
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    private fun getOldItem(pos: Int): Model {
        return oldList[pos]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    private fun getNewItem(pos: Int): Model {
        return newList[pos]
    }

    open fun itemsEqual(oldItem: Model?, newItem: Model?): Boolean {
        return oldItem != null && oldItem == newItem
    }

    open fun contentsEqual(oldItem: Model?, newItem: Model?): Boolean {
        return oldItem == newItem
    }

}
