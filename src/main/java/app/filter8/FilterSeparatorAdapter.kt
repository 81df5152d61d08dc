/*
 * Supplies a list item that inflates the filter separator layout, carries no model data (Unit) and
 * wraps its view in a holder.
 */
package app.filter8

import android.view.View
import app.recycler.ModelItem
import app.res.LayoutIds

class FilterSeparatorAdapter : ModelItem<Unit, FilterSeparatorViewHolder>(Unit) {
  private val separatorLayoutId = LayoutIds.item_filter_separator

  override fun getLayoutId() = separatorLayoutId

  override fun createViewHolder(view: View) = FilterSeparatorViewHolder(view)
}
