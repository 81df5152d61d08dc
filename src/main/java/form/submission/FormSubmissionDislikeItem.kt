/*
 * Handles taps on the dislikes view of a form submission row. onBind picks that view out of a
 * PostViewHolder. onClick reads the current dislike state, inverts it and, when the access check
 * passes, writes it through the delegate and broadcasts an entity-updated event. The row is
 * re-notified to the adapter whether or not the write happened.
 */
package form.submission

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.json.SignInGuard
import app.likes.EntityDislikeDelegate
import app.list.component.ListViewComponent
import app.session.ActivityNavigator
import app.booking.Submission
import app.ui.holder2.PostViewHolder
import events2.EventFactory
import com.mikepenz.fastadapter.FastAdapter
import feature.FeatureToggles
import com.mikepenz.fastadapter.listeners.ClickEventHook

class FormSubmissionDislikeItem(
    private val flow: ListViewComponent
) : ClickEventHook<ModelItemAdapter>() {

    /**
     * Делегирует изменение флага "Не понравилось"
     */
    private val dislikeDelegate = EntityDislikeDelegate(flow)

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? PostViewHolder)?.dislikes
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
        // The dislike state is read from isSelection, so a submission with isSelection false gets
        // true written, and the reverse.
        val isDisliked = !Submission(entity).isSelection
        if (allowDislikes()) {
            dislikeDelegate.setFlag(entity, isDisliked)
            ActivityNavigator.dispatchEvent(EventFactory.entityUpdated(entity.modelId))
        }
        // Переключение состояния чекбокса "Понравилось/нет"
        flow.adapter.notifyAdapterItemChanged(position)
    }

    private fun allowDislikes() =
        SignInGuard.checkAccessFor(
            { FeatureToggles.isEnabled() },
            flow.listComponent
        )

}
