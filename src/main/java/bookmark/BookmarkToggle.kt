/*
 * Keeps a CompoundButton's checked state in step with the locally cached bookmark flag for one
 * entity, and turns user toggles into bookmark writes. bind stores the button, shows it only when
 * favorites are allowed for the entity type, copies the cached state, then starts a remote status
 * check. That check's result updates the cache and the button on the main thread. A user toggle
 * runs setBookmarked, which writes the flag and emits a BOOKMARKED update that onEvent answers by
 * refreshing.
 */
package bookmark

import alert.AlertManager
import android.widget.CompoundButton
import app.access.EntityResponse
import app.attach.Event
import app.collection.EntityChangeInfo
import app.component.ViewComponent
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.entity5.Entity
import app.favorites.BookmarkFlagController
import app.favorites.FavoriteManager
import app.favorites.StatusResponse
import app.network2.ApiManager
import app.session.UserTagManager
import events2.EventFactory
import timber.log.Timber
import app.view.ViewVisibility

class BookmarkToggle(
    private val parentComponent: ViewComponent,
    private val entityType: String,
    private val entityId: Int) : Trackable by DefaultTrackable() {

    private var toggle: CompoundButton? = null

    private val bookmarkManager: UserTagManager = UserTagManager.getInstance()
    private val bookmarkDataSource = BookmarkFlagController(parentComponent)

    /**
     * Computed once, on first read, from canAddEntityToFavorite; bind uses it only to set the
     * button's visibility.
     */
    private val bookmarkedState: Boolean by lazy {
        FavoriteManager.canAddEntityToFavorite(parentComponent, entityType)
    }

    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { toggle, newValue ->
            setBookmarked(newValue)
        }

    constructor(c: ViewComponent, e: Entity):
            this(c, e.type, e.id)


    private fun subscribeBookmarkStatus(): io.reactivex.disposables.Disposable = ApiManager.current()
        .checkBookmarkStatus(entityType, entityId)
        .map { it.data!! }
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(::onBookmarkStatusDefinedRemotely, Timber::e)

    private fun onBookmarkStatusDefinedRemotely(statusResponse: StatusResponse) {
        bookmarkManager.setBookmarked(entityId, entityType, statusResponse.status)
        refreshCheckedState()
    }

    fun isBookmarked() = bookmarkedState
    fun bind(cb: CompoundButton) {
        toggle = cb
        ViewVisibility.setVisible(cb, isBookmarked())

        refreshCheckedState()
        subscribeBookmarkStatus().addToComposite()
    }

    fun onEvent(eventObject: Event) {
        // Events whose payload is not an EntityChangeInfo are ignored.
        val specialUpdate = eventObject.eventData as? EntityChangeInfo ?: return
        if (specialUpdate.matchesIdAndType(entityId, entityType)
            && specialUpdate.flags.contains("BOOKMARKED")
        ) refreshCheckedState()
    }

    fun restoreListener() {
        toggle?.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun refresh() = refreshCheckedState()

    fun refreshCheckedState() {
        // The listener is detached while isChecked is set, so a programmatic update does not loop
        // back into setBookmarked and write the flag again.
        toggle?.setOnCheckedChangeListener(null)
        toggle?.isChecked = bookmarkManager.isBookmarked(entityId, entityType)
        toggle?.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun setBookmarked(isChecked: Boolean) {
        bookmarkDataSource.setFlag(entityType, entityId, isChecked)
        if (isChecked) AlertManager.showBookmarkedAlert()
        // The flag name matches the one onEvent checks, so other toggles for the same entity
        // refresh.
        val event = EventFactory.specialEntityUpdated(entityId, entityType, listOf("BOOKMARKED"))
        parentComponent.propagateEvent(event)
    }
}
