/*
 * FastAdapter click hook that forwards taps on an attachment's cancel button to the given
 * callback, passing that item's model.
 */
package feed.post

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AttachmentBinding
import app.feed.attach.AttachmentItem
import app.feed.attach.AttachmentModel
import app.feed.attach.AttachmentViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class CancelItemClickListener(private val onCancelClick: (AttachmentModel) -> Unit) : ClickEventHook<AttachmentItem>() {
    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<AttachmentItem>, item: AttachmentItem) {
        onCancelClick(item.model)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // A holder that is not an AttachmentViewHolder, or that has no binding, yields null, so no
        // listener is attached to it.
        return (viewHolder as? AttachmentViewHolder)?.let {
            (it.binding as AttachmentBinding?)?.cancel
        }
    }
}
