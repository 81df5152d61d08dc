/*
 * Toggles an entity's bookmark when a list row's container view is clicked. It flips the flag
 * through BookmarkFlagController and shows an alert only when the entity becomes bookmarked. It
 * then sends a BOOKMARKED entity-update event through the list component, so other parts of the
 * list can react.
 */
package app.listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ModelItemAdapter
import app.favorites.BookmarkFlagController
import com.mikepenz.fastadapter.listeners.ClickEventHook
import app.list.component.ListViewComponent
import app.session.UserTagManager
import alert.AlertManager
import events2.EventFactory

class BookmarkClickHandler(private val listViewFlow: ListViewComponent) : ClickEventHook<ModelItemAdapter>() {


    private val bookmarkStore = BookmarkFlagController(listViewFlow.listComponent)
    private val bookmarkManager = UserTagManager.getInstance()

    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        // Only ContainerHolder rows get the click; for any other holder this returns null, so no
        // view is bound.
        return if (viewHolder is ContainerHolder) viewHolder.containerView else null
    }


    override fun onClick(v: View, i: Int, fastAdapter: com.mikepenz.fastadapter.FastAdapter<ModelItemAdapter>, item: ModelItemAdapter) {
        val entity = item.getModel().entity
        // Holds the new state, the negation of the current one, so each click switches the
        // bookmark on or off.
        val isBookmarked = !bookmarkManager.isBookmarked(entity)
        bookmarkStore.setFlag(entity, isBookmarked)
        if (isBookmarked) {
            AlertManager.showBookmarkedAlert()
        }
        val event = EventFactory.specialEntityUpdated(entity.id, entity.type, listOf("BOOKMARKED"))
        listViewFlow.listComponent.propagateEvent(event)

    }
}
