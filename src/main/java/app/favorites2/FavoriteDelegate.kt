/*
 * Shows one favorite entity, either a user or an event, in the single ItemContainer slot that
 * BaseItemAdapter provides. setEntity stores the entity, and onViewBound runs when the holder is
 * bound. Both call bindView, so the row renders whichever comes last, and a missing holder just
 * defers the work. buildItem turns the entity into a view model by its type, and ItemContainer
 * picks the matching row layout. Tapping the favorite marker on an event row toggles that event's
 * registration through the schedule controller.
 */
package app.favorites2

import alert.AlertManager
import android.annotation.SuppressLint
import android.content.Context
import app.booking.Event
import app.calendar2.CompositeSyncController
import app.calendar2.ScheduleController
import app.entity5.Entity
import app.eventlist.NoteEventListVm
import app.json.AvatarImages
import app.launcher.ActivityLauncher
import app.meeting.EventDelegate
import app.noteuser.NoteUserListVm
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.ui.list.BaseItemAdapter
import note.date.PhotosCountProvider
import note.date.PhotosInfoProvider
import timber.log.Timber

class FavoriteDelegate(private val context: Context) : BaseItemAdapter<ItemContainer>(ItemContainer.Factory) {

    /**
     * Read once when the delegate is built, so later changes to this flag show only in new
     * delegates.
     */
    private val showCompanyInsteadOfJob = PermissionChecker.isEnabled("showCompanyOnUserListInsteadJob")
    private var entity: Entity? = null
    private val scheduleController: ScheduleController = CompositeSyncController.factory.createDefault()

    override fun onViewBound(v: ItemContainer) {
        super.onViewBound(v)
        bindView()
    }

    fun setEntity(entity: Entity?) {
        this.entity = entity
        bindView()
    }

    private fun buildEventItem(event: Event): NoteEventListVm {
        return NoteEventListVm(0,
            title = event.name,
            place = EventDelegate.dateFormatter(context).format(event.startDate),
            time = EventDelegate(null, entity = event.entity).getTimeText(context),
            isFavorite = ActivityLauncher.isFavorite(event.entity),
            null,
            favoriteClick = this::onFavoriteEventClick)
    }

    private fun buildUserItem(user: Profile): NoteUserListVm {
        return NoteUserListVm(0,
            ava = AvatarImages.loadAvatarFor(ctx = context, user = user.entity),
            name = user.displayName,
            info = if (showCompanyInsteadOfJob) user.company else user.profession,
            null)
    }

    /**
     * A null entity or any type other than "user" and "event" yields null, which ItemContainer
     * renders by hiding itself.
     */
    private fun buildItem(): PhotosCountProvider? {
        return entity?.let {
            when (it.type) {
                "user" -> buildUserItem(Profile(it))
                "event" -> buildEventItem(Event(it))
                else -> null
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun onFavoriteEventClick(it: PhotosInfoProvider) {
        entity?.let { ent ->
            if (ActivityLauncher.isFavorite(ent)) {
                scheduleController.unregisterEventAsync(ent).subscribe(::onUnregistered, Timber::e)
            } else {
                scheduleController.registerEvent(ent).subscribe(::onRegistered, Timber::e)
                AlertManager.instance.observeEvent(ent)
            }
        }
    }

    private fun bindView() {
        viewHolder()?.bind(buildItem())
    }

    companion object {

        fun isSupported(entity: Entity?): Boolean {
            return entity != null && (entity.isType("user") || entity.isType("event"))
        }

        private fun onUnregistered(it: Boolean) {

        }

        private fun onRegistered(it: Boolean) {

        }

    }
}
