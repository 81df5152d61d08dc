/*
 * Compares education items for the list diff. Any two items count as the same slot, so only equals
 * decides whether a row is redrawn, and no change payload is ever sent.
 */
package app.profile5

import com.mikepenz.fastadapter.diff.DiffCallback

class ItemDiffCallback : DiffCallback<EducationItem> {

    override fun areContentsTheSame(oldItem: EducationItem, newItem: EducationItem): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areItemsTheSame(oldItem: EducationItem, newItem: EducationItem): Boolean {
        return true
    }

    override fun getChangePayload(
        oldItem: EducationItem,
        oldItemPosition: Int,
        newItem: EducationItem,
        newItemPosition: Int
    ): Any? {
        return null
    }
}
