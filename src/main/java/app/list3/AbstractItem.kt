/*
 * Base list item that keeps its selected, enabled, selectable and identifier state in plain fields
 * and exposes them through short accessors. Equality and hash code depend only on the runtime
 * class and the identifier. Binding only copies the selected flag onto the item view. The unbind
 * and window callbacks do nothing, and the factory is always null.
 */
package app.list3

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemVHFactory

abstract class AbstractItem<VH : RecyclerView.ViewHolder> : IItem<VH> {
    private val parent: IItemVHFactory<VH>? = null
    override var isSelected = false
    override var isEnabled = true
    override var isSelectable = true
    override var identifier = -1L

    // Accessors of the item interface, backed by the fields above
    fun h(): Long {
        return identifier
    }

    fun q(identifier: Long) {
        this.identifier = identifier
    }

    fun p(): Boolean {
        return isSelected
    }

    fun i(selected: Boolean) {
        isSelected = selected
    }

    fun enabled(): Boolean {
        return isEnabled
    }

    fun m(): Boolean {
        return isSelectable
    }

    override val factory: IItemVHFactory<VH>? get() {
        return parent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Because javaClass must match exactly, an item of a subclass never equals a parent-class
        // item with the same identifier.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other
        // Two items of one class that both keep the default identifier -1 compare equal.
        return h() == (that as AbstractItem<*>).h()
    }

    override fun hashCode(): Int {
        return h().hashCode()
    }

    override fun unbindView(holder: VH) {}

    override fun failedToRecycle(holder: VH): Boolean {
        return false
    }

    override fun attachToWindow(holder: VH) {}

    override fun detachFromWindow(holder: VH) {}

    override fun bindView(holder: VH, payloads: List<Any>) {
        holder.itemView.isSelected = p()
    }
}
