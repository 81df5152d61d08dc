package app.profile5

import com.mikepenz.fastadapter.diff.DiffCallback

class ItemDiffCallback : DiffCallback<EducationItem> {

    override fun a(oldItem: EducationItem, newItem: EducationItem): Boolean {
        return oldItem.equals(newItem)
    }

    override fun b(oldItem: EducationItem, newItem: EducationItem): Boolean {
        // b is always true and c always null, so items are told apart only by a, which uses
        // equals.
        return true
    }

    override fun c(
        oldItem: EducationItem,
        oldItemPosition: Int,
        newItem: EducationItem,
        newItemPosition: Int
    ): Any? {
        return null
    }
}
