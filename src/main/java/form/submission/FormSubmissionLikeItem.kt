/*
 * Handles taps on the likes view of a form submission row, mirroring the dislike hook. onBind
 * picks the likes view out of a PostViewHolder. onClick inverts the current isLiked state and,
 * only when the access check passes, writes it through the like delegate and dispatches an
 * entity-updated event. It then re-notifies the row in every case.
 */
package form.submission

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.json.SignInGuard
import app.likes.EntityLikeDelegate
import app.list.component.ListViewComponent
import app.session.ActivityNavigator
import app.booking.Submission
import app.ui.holder2.PostViewHolder
import events2.EventFactory
import com.mikepenz.fastadapter.FastAdapter
import feature.FeatureToggles
import com.mikepenz.fastadapter.listeners.ClickEventHook

class FormSubmissionLikeItem(
    private val flow: ListViewComponent
) : ClickEventHook<ModelItemAdapter>() {

    /**
     * Делегирует изменение флага "Понравилось/нет"
     */
    private val likeDelegate = EntityLikeDelegate(flow)

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? PostViewHolder)?.likes
    }

    /**
     * Обработчик нажатия на ссылку "Понравилось/нет"
     */
    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ) {
        val entity = item.model.entity
        val isLiked = !Submission(entity).isLiked
        if (allowLikes()) {
            likeDelegate.setFlag(entity, isLiked)
            ActivityNavigator.dispatchEvent(EventFactory.entityUpdated(entity.modelId))
        }
        // Переключение состояния чекбокса "Понравилось/нет"
        flow.adapter.notifyAdapterItemChanged(position)
    }

    /**
     * Access is checked through SignInGuard with the feature toggle as the condition, tied to the
     * list component; a false result skips the write and the event but not the row refresh.
     */
    private fun allowLikes() =
        SignInGuard.checkAccessFor(
            { FeatureToggles.isEnabled() },
            flow.listComponent
        )

}
