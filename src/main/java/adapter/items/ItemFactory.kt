/*
 * Defines a factory that builds one adapter extension for a given FastAdapter and names the class
 * it builds.
 */
package adapter.items

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapterExtension
import com.mikepenz.fastadapter.IItem

interface ItemFactory<T : IAdapterExtension<out IItem<out RecyclerView.ViewHolder>>> {
  fun createItem(fastAdapter: FastAdapter<out IItem<out RecyclerView.ViewHolder>>): T
  val itemClass: Class<T>
}
