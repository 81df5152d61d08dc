/*
 * FastAdapter click hook for the more button on SynopsisWithPreviewAdapter rows. A click opens
 * SynopsisPopupMenu with share and delete actions. Delete passes the synopsis uuid to
 * onDeleteClickListener.
 */
package app.ui.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.json.ShareHelper
import app.json.SynopsisPopupMenu
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class SynopsisDeleteClickHandler(
    private val activity: AppCompatActivity,
    private val onDeleteClickListener: (String) -> Unit
) : ClickEventHook<SynopsisWithPreviewAdapter>() {

    /**
     * Returns null for any other holder type, so the hook attaches only to rows whose holder is
     * SynopsisWithPreviewViewHolder.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        val holder = viewHolder as? SynopsisWithPreviewViewHolder
        val binding = holder?.binding

        return binding?.moreButton
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<SynopsisWithPreviewAdapter>,
        item: SynopsisWithPreviewAdapter,
    ) {
        val s = item.model
        SynopsisPopupMenu.show(v, s, {
            // A null info gives an empty share text.
            ShareHelper.shareText(activity, s.info?.shareText ?: "")
        }, {
            onDeleteClickListener(s.uuid)
        })
    }
}
