/*
 * A list item with no data of its own that shows a full-screen progress layout. bindView passes
 * the item and payloads on to the holder's bind, and the holder adds nothing to the base binding
 * holder. Every instance equals every other, so the list treats them as one item.
 */
package app.listitems

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ProgressBinding
import app.recycler.BindingHolder
import app.recycler.ModelItem
import app.res.LayoutIds

class FullscreenProgressItem : ModelItem<Unit, FullscreenProgressItem.FullscreenProgressHolder>(Unit) {

    override val layoutRes: Int = LayoutIds.item_fullscreen_progress

    override fun bindView(holder: FullscreenProgressHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun createViewHolder(
        itemView: View
    ): FullscreenProgressHolder =
        FullscreenProgressHolder(DataBindingUtil.bind<ProgressBinding>(itemView)!!)

    override fun equals(other: Any?): Boolean = other is FullscreenProgressItem

    class FullscreenProgressHolder(
        binding: ProgressBinding

    ) : BindingHolder<Unit, ProgressBinding>(binding)

}
