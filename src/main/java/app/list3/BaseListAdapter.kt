package app.list3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * An item of a FastAdapter list that names its layout through getLayoutId, builds its holder in
 * createViewHolder and binds it in bind. Its view type is its layout unless getViewType says
 * otherwise.
 */
abstract class BaseListAdapter<VH : RecyclerView.ViewHolder> : AbstractItem<VH>() {

    /** The layout; items override either this or layoutRes, each reads the other. */
    open fun getLayoutId(): Int = layoutRes

    fun getLayout(): Int = getLayoutId()

    open fun getViewType(): Int = getLayout()

    override val layoutRes: Int get() = getLayoutId()

    override val type: Int get() = getViewType()

    abstract fun createViewHolder(v: View): VH

    override fun getViewHolder(v: View): VH = createViewHolder(v)

    open fun bind(holder: VH, payloads: List<Any>) {}

    override fun bindView(holder: VH, payloads: List<Any>) {
        super.bindView(holder, payloads)
        bind(holder, payloads)
    }

    /** The item's identifier under the names some items use. */
    open fun getItemId(): Long = identifier

    open fun setItemId(id: Long) {
        identifier = id
    }
}
