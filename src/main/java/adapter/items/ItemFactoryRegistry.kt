/*
 * Maps extension classes to factories so that a caller can build an extension for a FastAdapter by
 * class. A factory must be registered before its class is looked up.
 */
package adapter.items

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapterExtension
import com.mikepenz.fastadapter.IItem

object ItemFactoryRegistry {
  private val factories =
    linkedMapOf<Class<out IAdapterExtension<out IItem<out RecyclerView.ViewHolder>>>, ItemFactory<*>>()

  fun createItemFor(
    fastAdapter: FastAdapter<out IItem<out RecyclerView.ViewHolder>>,
    clazz: Class<out IAdapterExtension<out IItem<out RecyclerView.ViewHolder>>>,
  ): IAdapterExtension<out IItem<out RecyclerView.ViewHolder>>? {
    val factory = factories[clazz]
    return factory?.createItem(fastAdapter)
  }

  fun registerFactory(factory: ItemFactory<*>) {
    // A later factory with the same itemClass replaces the earlier one. Lookup in createItemFor
    // uses the exact class, so a subclass or an unregistered class returns null.
    factories[factory.itemClass] = factory
  }
}
