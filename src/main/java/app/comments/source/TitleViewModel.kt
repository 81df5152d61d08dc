package app.comments.source

import android.view.View
import android.widget.TextView
import app.comments.CommentsFragment
import app.entity5.Entity

/** The comments of a form submission, under the submission's title. */
class TitleViewModel(component: CommentsFragment, target: Entity) : CommentsSource(component, target) {

    override val headerView: View by lazy {
        TextView(parentComponent.currentActivity).apply { text = entity.getString("name") }
    }
}
