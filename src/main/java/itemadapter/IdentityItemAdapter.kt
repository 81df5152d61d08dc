package itemadapter

import androidx.recyclerview.widget.RecyclerView
import f10.m_2
import n10.j_2

/**
 * Model and item types are the same here, so items are handed back as their own model.
 */
open class IdentityItemAdapter<Item : m_2<out RecyclerView.ViewHolder>> : ItemAdapter<Item, Item>(j_2.a as (Item) -> Item?) {

    companion object ItemAdapterFactory {
        fun <Item : m_2<out RecyclerView.ViewHolder>> create(): IdentityItemAdapter<Item> {
            return IdentityItemAdapter()
        }
    }

}
