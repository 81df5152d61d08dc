/*
 * Opens the edit screen for a push when its whole row is tapped: the hook binds to the root view
 * of PushViewHolder rows, and each click loads the full push through its own PushDetailFetcher
 * before launching the edit action.
 */
package push.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.booking.PushMessage
import app.list.component.ListViewComponent
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class PushClickHandler(private val flow: ListViewComponent): ClickEventHook<ModelItemAdapter>() {

    private val detailFetcher = PushDetailFetcher(flow)

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? PushViewHolder)?.binding3?.root
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ) {
        val pushComponent = (item.model as PushListItem)
        // Wraps the row's entity so the fetcher can request the push by its id.
        val push = PushMessage(pushComponent.pushDetailed)
        detailFetcher.openPushDetail(push)
    }
}
