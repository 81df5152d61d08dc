package adapter.items

import androidx.recyclerview.widget.RecyclerView
import f10.b_2
import f10.d_2
import f10.m_2

interface ItemFactory<T : d_2<out m_2<out RecyclerView.ViewHolder>>> {
  fun createItem(fastAdapter: b_2<out m_2<out RecyclerView.ViewHolder>>): T
  /**
   * Key under which ItemFactoryRegistry stores and looks up this factory.
   */
  val itemClass: Class<T>
}
