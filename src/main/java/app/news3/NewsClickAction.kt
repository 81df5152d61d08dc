/*
 * A click hook on the comments view of news rows that opens the comment screen for the clicked
 * entity. The screen is titled with the row's view-model title and is launched from the flow's
 * list component.
 */
package app.news3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.launcher.ActivityLauncher
import app.list.component.ListViewComponent
import app.ui.holder2.NewsViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook

class NewsClickAction(private val flow: ListViewComponent) : ClickEventHook<ModelItemAdapter>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Returns null for any other holder type, so the hook binds only to news rows.
        return (viewHolder as? NewsViewHolder)?.comments
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ) {
        val entity = item.model.entity
        // The hard cast throws if the clicked row's model is not a NewsItem.
        val newsItem = item.model as NewsItem
        ActivityLauncher.launch(
            ActionFactory.commentAction(
                entity, newsItem.viewModel.title
            ),
            flow.listComponent
        )
    }
}
