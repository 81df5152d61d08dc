package app.paging

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// Behavior 1: only the current page is resumed.
abstract class ListPagerAdapter<Model : Any>(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {

    private var items: List<Model> = ArrayList()

    override fun getCount(): Int = items.size

    // -2: no page keeps its position, so every page is rebuilt after a data change.
    override fun getItemPosition(any: Any): Int = -2

    fun getItems() = items

    /**
     * Keeps the list reference itself, so later changes to a mutable list show through getItems.
     */
    fun setItems(items: List<Model>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException when pos is outside the list.
     */
    protected fun itemAt(pos: Int): Model = items[pos]
}
