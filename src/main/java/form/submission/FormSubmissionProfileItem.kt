/*
 * Opens the comments screen when the comments counter of a form submission row is tapped, passing
 * the submission entity and its author's full name to the comment action.
 */
package form.submission

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.action2.ActionFactory
import app.adapter.ModelItemAdapter
import app.list.component.ListViewComponent
import app.ui.holder2.PostViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.launcher.ActivityLauncher

class FormSubmissionProfileItem(
    private val flow: ListViewComponent
) : ClickEventHook<ModelItemAdapter>() {

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return (viewHolder as? PostViewHolder)?.comments
    }

    /**
     * Непосредственный обработчик нажатия на ссылку "Комментарии"
     */
    override fun onClick(
        v: View,
        position: Int,
        fastAdapter: FastAdapter<ModelItemAdapter>,
        item: ModelItemAdapter
    ) {
        val entity = item.model.entity
        // The model must be a FormSubmissionItem; any other model makes this cast throw
        // ClassCastException.
        val name = (item.model as FormSubmissionItem).submission.user.fullName
        ActivityLauncher.launch(ActionFactory.commentAction(entity, name), flow.activity)
    }

}
