/*
 * Sends taps on a comment row's settings view to the given callback, along with the item and the
 * tapped view. onBind returns null for any holder that is not a CommentViewHolder, so those rows
 * get no listener.
 */
package app.comment3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class CommentMoreClickHook(private val onMoreActionClick: (CommentItem, View) -> Unit): ClickEventHook<CommentItem>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? CommentViewHolder)?.binding?.commentSettings
    }

    override fun onClick(
        v          : View,
        position   : Int,
        fastAdapter: FastAdapter<CommentItem>,
        item       : CommentItem
    ) {
        onMoreActionClick.invoke(item, v)
    }

}
