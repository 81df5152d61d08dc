package app.filter.header

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ModelItem
import app.res.R

/**
 * The header row of one filter-panel section: its title in a single text view.
 */
class FilterHeaderItem(model: FilterHeaderModel) : ModelItem<FilterHeaderModel, FilterHeaderItem.ViewHolder>(model) {

    override fun getLayoutId() = R.layout.item_filter_header

    override fun createViewHolder(v: View) = ViewHolder(v)

    override fun bind(holder: ViewHolder, payloads: List<Any>) {
        holder.title.text = model.title.orEmpty()
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.filter_header_title)
    }
}
