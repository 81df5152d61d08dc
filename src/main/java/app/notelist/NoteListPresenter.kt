/*
 * Builds the note list rows, wires clicks and launches the note screens. On holder creation and on
 * each resume, buildItems reloads all notes and relinks them to their entities through
 * NoteEntityLinker. It then turns each note into an event, user or other row view model. Row
 * clicks look the note up again by id before opening it. The favorite toggle on event rows
 * registers or unregisters the linked entity through the schedule controller.
 */
package app.notelist

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import alert.AlertManager
import app.action2.ActionFactory
import app.booking.Event
import app.calendar2.CompositeSyncController
import app.calendar2.ScheduleController
import app.eventlist.NoteEventListVm
import app.json.AvatarImages
import app.launcher.ActivityLauncher
import logging.Logger
import app.meeting.EventDelegate
import app.noteuser.NoteUserListVm
import app.notes.Note
import app.permissions.PermissionChecker
import app.profile3.Profile
import app.res.R
import app.storage.CacheFactory
import app.ui.list.BaseItemAdapter
import app.util2.secondsToLocalDateTime
import note.NotePage
import note.date.NoteDateAndPhotosVm
import note.date.NoteListItemI
import note.date.PhotosCountProvider
import notes2.NoteOtherListVm

class NoteListPresenter(
    private val activity: Activity,
    private val showCompanyOnUserList: Boolean,
    private val interactor: NoteEntityLinker
) : BaseItemAdapter<NoteListView>(NoteListView.Creator) {

    private val disposables2: ScheduleController = CompositeSyncController.factory.createDefault()

    override fun createHolder(ctx: Context, parent: ViewGroup?): NoteListView {
        val holder = super.createHolder(ctx, parent)
        // The first build happens here, so a new holder shows data before any resume.
        holder.showNotes(buildItems())
        return holder
    }

    override fun onViewBound(view: NoteListView) {
        super.onViewBound(view)
        // Until these are set, NoteListView's callbacks are no-ops, so clicks before binding are
        // ignored.
        view.onNoteClick = ::onNoteClick
        view.onAddClick = ::onAddClick
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding from the repository on every resume shows notes changed since the last build.
        requireHolder().showNotes(buildItems())
    }

    private fun createEventItem(note: Note, event: Event) = NoteEventListVm(
        note.id,
        event.name,
        EventDelegate.joinChainTitles(event.entity),
        EventDelegate(null, event.entity).getTimeText(activity),
        ActivityLauncher.isFavorite(event.entity),
        createNoteInfo(note),
        ::onFavoriteEventClick
    )

    private fun createOtherItem(note: Note) = NoteOtherListVm(
        note.id,
        note.title ?: "",
        note.description,
        createNoteInfo(note)
    )

    /**
     * The subtitle shows the company when the global flag is on, and the profession otherwise.
     */
    private fun createUserItem(note: Note, user: Profile) = NoteUserListVm(
        note.id,
        AvatarImages.loadAvatarFor(activity, user.entity),
        user.displayName,
        if (showCompanyOnUserList) user.company else user.profession,
        createNoteInfo(note)
    )

    /**
     * note.created is divided by 1000 with integer division before the seconds conversion, so
     * 1_700_000_000_123 becomes 1_700_000_000 and the milliseconds are dropped.
     */
    private fun createNoteInfo(note: Note) =
        NoteDateAndPhotosVm(
            NoteListView.DATE_FORMATTER
                .format((note.created / 1000).secondsToLocalDateTime()),
            interactor.countAttachments(note)
        )

    /**
     * The linked entity can be null when the note has none or it wasn't found; NotePage receives
     * it as is.
     */
    private fun openExistingNote(note: Note) = ActivityLauncher.launch(
        ActionFactory.noteAction(
            NotePage.forEditNote(
                note.id,
                interactor.findEntityForNote(note)
            )
        ),
        activity
    )

    private fun onAddClick() = ActivityLauncher.launch(
        ActionFactory.noteAction(NotePage.forCreate()),
        activity
    )

    /**
     * The Disposables returned by subscribe are not kept, and this annotation silences the lint
     * check for that.
     */
    @SuppressLint("CheckResult")
    private fun onFavoriteEventClick(item: NoteListItemI) {
        // The note id is read from item.photosInfo.count. If no note or no linked entity matches,
        // the click does nothing.
        val originalId = item.photosInfo.count
        val note = interactor.findNoteById(originalId)
        val originalEntity = note?.let(interactor::findEntityForNote)

        if (originalEntity != null) {
            // Results go to empty handlers and errors go to Logger.logError; the list is not
            // rebuilt here, so the favorite star changes on the next build.
            if (ActivityLauncher.isFavorite(originalEntity)) {
                disposables2.unregisterEvent(originalEntity).subscribe(
                    ::onFavoriteSuccess,
                    Logger::logError
                )
            } else {
                disposables2.registerEvent(originalEntity).subscribe(
                    ::onFavoriteFailure,
                    Logger::logError
                )
                // Runs right after subscribing, without waiting for the registration to finish.
                AlertManager.observeEvent(originalEntity)
            }
        }
    }

    private fun onFavoriteSuccess(result: Boolean) {}

    private fun onFavoriteFailure(result: Boolean) {}

    private fun onNoteClick(item: NoteListItemI) {
        val originalId = item.photosInfo.count
        val note = interactor.findNoteById(originalId)

        // Covers a row whose note was deleted since the list was built.
        if (note == null) {
            alert.AlertManager.showErrorById(R.string.error_note_is_note_exist)
        } else {
            openExistingNote(note)
        }
    }

    private fun buildItems(): List<PhotosCountProvider> {
        val notes = interactor.getNotes()
        // Linking must come before the findEntityForNote calls below, or every event and user row
        // would be dropped.
        interactor.linkNotesToEntities(notes)

        return ArrayList<PhotosCountProvider>().apply {
            // An "event" or "user" note whose entity was not found produces no row. Any other
            // type, including null or blank, always becomes an "other" row.
            notes.forEach { note ->
                when (note.entityType) {
                    "event" -> interactor.findEntityForNote(note)?.let { entity ->
                        add(createEventItem(note, Event(entity)))
                    }

                    "user" -> interactor.findEntityForNote(note)?.let { entity ->
                        add(createUserItem(note, Profile(entity)))
                    }

                    else -> add(createOtherItem(note))
                }
            }
        }
    }

    companion object {
        /**
         * Reads the company-or-profession permission once, so it stays fixed for the presenter's
         * lifetime.
         */
        fun create(activity: Activity): NoteListPresenter {
            val notesStorage = CacheFactory.createRootCache().noteRepository()
            val interactor = NoteEntityLinker(notesStorage)
            return NoteListPresenter(
                activity,
                PermissionChecker.allowsGlobalFunction("showCompanyOnUserListInsteadJob"),
                interactor
            )
        }
    }
}
