package app.list.section

import android.view.View
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds
import header.SectionHeader
import list2.TitleViewHolder

/**
 * A list row with the title of one section of the list; the section's items follow it.
 */
class ContainerViewModel(header: SectionHeader) : ModelItem<SectionHeader, TitleViewHolder>(header) {

    override fun getLayoutId(): Int = LayoutIds.view_list_title

    override fun createViewHolder(v: View) = TitleViewHolder(v, v.findViewById(ResourceIds.title))

    override fun bind(holder: TitleViewHolder, payloads: List<Any>) {
        holder.title.text = model.resolveTitle(holder.itemView.context)
    }
}
