/*
 * Adapts one list item that holds a favorite checkbox. Events and each bound view's checkbox go to
 * a BookmarkToggle built from the entity id and type.
 */
package app.bookmark

import app.attach.Event
import app.component.ViewComponent
import app.ui.list.BaseItemAdapter
import bookmark.BookmarkToggle

class BookmarkComponent(private val bookmarkDelegate: BookmarkToggle) :
    BaseItemAdapter<FavoriteViewHolder>(FavoriteViewHolder) {

    /**
     * The base handling runs first, and then the toggle receives the event.
     */
    override fun onEvent(event: Event) {
        super.onEvent(event)
        bookmarkDelegate.onEvent(event)
    }

    override fun onViewBound(view: FavoriteViewHolder) {
        super.onViewBound(view)
        bookmarkDelegate.bind(view.favoriteButton)
    }

    companion object {
        fun create(parentComponent: ViewComponent, entityId: Int, entityType: String): BookmarkComponent {
            return BookmarkComponent(BookmarkToggle(parentComponent, entityType, entityId))
        }
    }
}
