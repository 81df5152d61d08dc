package adapter.listeners

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.listeners.ClickEventHook

/**
 * Click hook whose handler is onItemClick; onBind picks the view that gets the listener.
 */
abstract class ItemClickHook<Item : IItem<*>> : ClickEventHook<Item>() {

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item) =
        onItemClick(v, position, fastAdapter, item)

    abstract fun onItemClick(v: View, position: Int, fastAdapter: FastAdapter<Item>, item: Item)
}
