package app.recycler

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.ModelAbstractItem

abstract class ModelItem<M, T : RecyclerView.ViewHolder>(m: M) : ModelAbstractItem<M, T>(m) {

    override val type: Int get() {
        return getItemType()
    }

    /** The view type; by default the layout. */
    open fun getItemType(): Int = layoutRes

    override var identifier: Long
        get() = getItemId()
        set(value) = setItemId(value)

    open fun getItemId(): Long = super.identifier

    open fun setItemId(id: Long) {
        super.identifier = id
    }

    /** Columns the item spans in a grid. */
    open fun getSpanSize(): Int = 1

    override fun unbindView(holder: T) {
        super.unbindView(holder)
        unbindViewHolder(holder)
    }

    open fun unbindViewHolder(holder: T) {}

    override val layoutRes: Int get() = getLayoutId()

    /** The model, for callers that name its getter. */
    @JvmName("modelValue") fun getModel(): M = model

    /** The layout; items override either this or layoutRes, each reads the other. */
    open fun getLayoutId(): Int = layoutRes

    /** Items build their holder here, or override getViewHolder; each calls the other. */
    open fun createViewHolder(v: View): T = getViewHolder(v)

    override fun getViewHolder(v: View): T = createViewHolder(v)

    /** After the base bind, bindViewHolder and then bind run, for items that bind there. */
    override fun bindView(holder: T, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bindViewHolder(holder, payloads)
    }

    open fun bindViewHolder(holder: T, payloads: List<Any>) = bind(holder, payloads)

    open fun bind(holder: T, payloads: List<Any>) {}

    override fun equals(other: Any?): Boolean {
        // Compares only what D() returns, so items of different subclasses can be equal.
        return other is ModelItem<*, *> && model == other.model
    }

    override fun hashCode(): Int {
        return model?.hashCode() ?: 0
    }

    override fun toString(): String {
        return model.toString()
    }

    /**
     * Null means no payload, so the holder does a full onBind.
     */
    open fun getChangePayload(other: ModelItem<*, *>): Bundle? {
        return null
    }

    /** An item whose id is its stableId and that binds in bindWithPayloads. */
    abstract class Simple<M, T : RecyclerView.ViewHolder>(m: M) : ModelItem<M, T>(m) {

        open var stableId: Long = -1L

        override var identifier: Long
            get() = stableId
            set(value) { stableId = value }

        open fun bindWithPayloads(holder: T, payloads: List<Any>) {}

        override fun bind(holder: T, payloads: List<Any>) = bindWithPayloads(holder, payloads)
    }
}

/** The model item under the names some items extend. */
typealias Model<M, T> = ModelItem<M, T>
typealias BindingModelItem<M, T> = ModelItem<M, T>
