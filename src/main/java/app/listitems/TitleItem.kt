/*
 * A list row that shows a title string through a TextHolder. The string is both the model and the
 * source of the item's identifier.
 */
package app.listitems

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.StringBinding
import app.recycler.ModelItem
import app.res.LayoutIds
import ui.holders.TextHolder

class TitleItem(
    title: String
) : ModelItem<String, TextHolder>(title) {

    override val layoutRes: Int = LayoutIds.item_title

    /**
     * Equal strings give equal identifiers, so two titles with the same text count as the same
     * item. Different strings can still share a hash.
     */
    override var identifier: Long = model.hashCode().toLong()

    override fun bindView(holder: TextHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.onBind(model)
    }

    override fun createViewHolder(
        itemView: View

    ): TextHolder =
        TextHolder(DataBindingUtil.bind<StringBinding>(itemView)!!)


    /**
     * Compares by text, which matches the identifier derived from that same text.
     */
    override fun equals(other: Any?) = other is TitleItem && model == other.model

}
