package app.cards

import android.view.ViewGroup
import app.event.list.BaseListItem
import app.ui.holder2.BaseViewHolder

/** Shows one list item on its own, as a card outside a list: builds its holder and binds it. */
class AppCardAdapter(private val item: BaseListItem) {

    fun createHolder(parent: ViewGroup): BaseViewHolder =
        BaseViewHolder(item.getOrCreateView(parent.context, parent)).also { item.onHolderReady(it) }

    /** Every call binds the whole item; the payloads are not looked at. */
    fun bindViewHolder(holder: BaseViewHolder, payloads: List<Any>) =
        item.bindData(holder.itemView.context, holder)
}
