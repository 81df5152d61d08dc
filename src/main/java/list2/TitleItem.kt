/*
 * A list item that inflates the list title layout and looks up its title TextView. On each bind,
 * after the base bind, it writes its CharSequence model into that TextView.
 */
package list2

import android.view.View
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds

class TitleItem(model: CharSequence) : ModelItem<CharSequence, TitleViewHolder>(model) {

    private val titleRes = LayoutIds.view_list_title

    override fun getLayoutId(): Int = titleRes
    override fun getViewHolder(v: View) = TitleViewHolder(v, v.findViewById(ResourceIds.title))

    override fun bindView(holder: TitleViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.title.text = model
    }

}
