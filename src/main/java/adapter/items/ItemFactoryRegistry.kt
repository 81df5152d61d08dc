package adapter.items

import androidx.recyclerview.widget.RecyclerView
import f10.b_2
import f10.d_2
import f10.m_2

object ItemFactoryRegistry {
  private val factories =
    linkedMapOf<Class<out d_2<out m_2<out RecyclerView.ViewHolder>>>, ItemFactory<*>>()

  fun createItemFor(
    fastAdapter: b_2<out m_2<out RecyclerView.ViewHolder>>,
    clazz: Class<out d_2<out m_2<out RecyclerView.ViewHolder>>>,
  ): d_2<out m_2<out RecyclerView.ViewHolder>>? {
    val factory = factories[clazz]
    // Returns null when no factory was registered for clazz.
    return factory?.createItem(fastAdapter)
  }

  fun registerFactory(factory: ItemFactory<*>) {
    // A second factory for the same item class replaces the first one.
    factories[factory.itemClass] = factory
  }
}
