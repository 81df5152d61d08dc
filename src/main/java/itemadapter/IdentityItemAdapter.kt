/*
 * Makes a FastAdapter ModelAdapter whose models are already items, passing
 * InterceptorUtil.DEFAULT, cast to an Item-to-Item function, as its interceptor.
 */
package itemadapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ModelAdapter
import com.mikepenz.fastadapter.utils.InterceptorUtil

open class IdentityItemAdapter<Item : IItem<out RecyclerView.ViewHolder>> : ModelAdapter<Item, Item>(InterceptorUtil.DEFAULT as (Item) -> Item?) {

    companion object ItemAdapterFactory {
        /**
         * Lets callers give the Item type argument at the call site.
         */
        fun <Item : IItem<out RecyclerView.ViewHolder>> create(): IdentityItemAdapter<Item> {
            return IdentityItemAdapter()
        }
    }

}
