package app.list3

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemVHFactory

/**
 * Equality and hash depend only on the concrete class and h(). Subclasses that override h() change
 * both.
 */
abstract class AbstractItem<VH : RecyclerView.ViewHolder> : IItem<VH> {
    private val parent: IItemVHFactory<VH>? = null
    private var isSelected = false
    private val enabled = true
    private val isSelectable = true
    /**
     * -1 means no identifier has been assigned, so unassigned items of the same class compare
     * equal.
     */
    private var identifier = -1L

    // Accessors of the item interface, backed by the fields above
    override fun h(): Long {
        return identifier
    }

    override fun q(identifier: Long) {
        this.identifier = identifier
    }

    override fun p(): Boolean {
        return isSelected
    }

    override fun i(selected: Boolean) {
        isSelected = selected
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun m(): Boolean {
        return isSelectable
    }

    override fun l(): IItemVHFactory<VH>? {
        return parent
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other
        return h() == (that as AbstractItem<*>).h()
    }

    override fun hashCode(): Int {
        return h().hashCode()
    }

    override fun e(holder: VH) {}

    override fun f(holder: VH): Boolean {
        return false
    }

    override fun j(holder: VH) {}

    override fun x(holder: VH) {}

    override fun u(holder: VH, payloads: List<Any>) {
        // Copies the selection flag onto the view so that selected-state drawables reflect it.
        holder.itemView.isSelected = p()
    }
}
