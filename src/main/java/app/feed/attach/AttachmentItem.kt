/*
 * Wraps an AttachmentModel as a recycler item that inflates the add-attachment layout, binds it
 * through data binding and hands each bind to its holder.
 */
package app.feed.attach

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ItemAddAttachmentBinding
import app.recycler.ModelItem
import app.res.LayoutIds

class AttachmentItem(
    model: AttachmentModel
) : ModelItem<AttachmentModel, AttachmentViewHolder>(model) {
    override val layoutRes: Int = LayoutIds.item_add_attachment

    override fun createViewHolder(v: View): AttachmentViewHolder {
        val binding = DataBindingUtil.bind<ItemAddAttachmentBinding>(v)!!
        return AttachmentViewHolder(binding)
    }

    override fun bind(holder: AttachmentViewHolder, payloads: List<Any>) {
        super.bind(holder, payloads)
        holder.bind(this, payloads)
    }

    override fun equals(other: Any?): Boolean {
        // AttachmentModel equality ignores state, so any two AttachmentItems compare equal.
        return other is AttachmentItem && other.model == model
    }
}
