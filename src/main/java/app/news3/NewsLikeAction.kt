/*
 * A click hook on the likes view of news rows. Each click asks for the opposite of the entity's
 * current liked state and passes through the sign-in guard. Only if the guard allows it does the
 * hook set the flag through EntityLikeDelegate and send an event naming the "liked" flag. The row
 * is then redrawn from its entity.
 */
package app.news3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.json.SignInGuard
import app.likes.EntityLikeDelegate
import app.list.component.ListViewComponent
import app.news.NewsEntity
import app.news.NewsRules
import app.session.ActivityNavigator
import app.ui.holder2.NewsViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import events2.EventFactory

class NewsLikeAction(private val flow: ListViewComponent) : ClickEventHook<ModelItemAdapter>() {

    private val likeHelper = EntityLikeDelegate(flow)

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? NewsViewHolder)?.likes
    }

    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ) {
        val entity = item.model.entity
        // Already liked means this click unlikes, and vice versa.
        val shouldLike = !NewsEntity(entity).isLiked

        // The flag is changed and the event sent only when the guard returns true for the canLike
        // rule.
        if (SignInGuard.checkAccessFor({ NewsRules.canLike }, flow.listComponent)) {
            likeHelper.setFlag(entity, shouldLike)
            // The event carries the entity's generated id and the changed flag name for any
            // listener.
            ActivityNavigator.dispatchEvent(EventFactory.specialEntityFlagsUpdated(entity.generatedId, listOf("liked")))
        }
        // Runs whether or not the guard passed, so the row rebinds from the entity's state even
        // after a refused click.
        flow.adapter.notifyAdapterItemChanged(position)
    }
}
