/*
 * Holds the note being edited, which stays null until one is created, along with an optional
 * target entity and the note repository. getOrCreateNote creates a file-backed note on first need
 * and keeps it, and updateNoteContent and saveNote both go through it. Saving without an existing
 * note therefore creates one, links it to the target entity if there is one, stamps it and writes
 * it to the repository.
 */
package notes

import app.database.repository.EntityCache
import app.entity5.Entity
import app.notes.Note
import app.notes.NoteRepository
import java.io.File

class NoteInteractor(
    private var note: Note?,
    private val targetEntity: Entity?,
    private val notesStorage: NoteRepository
) {

    /**
     * Fixed from the constructor's note: EDIT when it is null, VIEW otherwise. It later changes
     * only through this setter.
     */
    var mode: NoteMode = modeFor(note)
        set(value) {
            field = value
        }

    /**
     * Uses an entity-bound file, keyed by the entity's revision and type, when a target entity is
     * given, and a plain note file otherwise. The created time is set to the current time in
     * milliseconds.
     */
    private fun createNote(): Note {
        val noteFile = targetEntity?.let {
            notesStorage.createForEntity(it.revision, it.type)
        } ?: notesStorage.createNoteFile()

        val note = noteFile!!.loadNote()
        note.created = System.currentTimeMillis()
        return note
    }

    /**
     * Looks the entity up by the note's stored type and id; with no note the result is null.
     */
    private fun buildEntityFromNote(): Entity? {
        return note?.let { noteValue ->
            EntityCache().getByTypeAndId(noteValue.entityType, noteValue.entityId)
        }
    }

    fun getTargetEntity(): Entity? {
        // An explicit target entity takes precedence over the one the note refers to.
        return targetEntity ?: buildEntityFromNote()
    }

    fun modeFor(initialNote: Note?): NoteMode {
        return if (initialNote == null) NoteMode.EDIT else NoteMode.VIEW
    }

    fun deleteNote() {
        note?.let { notesStorage.delete(it) }
    }

    fun getNote(): Note? {
        return note
    }

    fun setNote(note: Note?) {
        this.note = note
    }

    fun getNotesStorage(): NoteRepository {
        return notesStorage
    }

    fun getOrCreateNote(): Note {
        var localNote = note
        if (localNote == null) {
            localNote = createNote()
            setNote(localNote)
        }
        return localNote
    }

    fun getAttachments(): List<File> {
        val localNote = note ?: return emptyList()
        val noteFile = getNotesStorage().getFileFor(localNote)
        // Empty when there is no note or the repository has no file for it.
        return noteFile?.listImages() ?: emptyList()
    }

    fun hasNote(): Boolean {
        return note != null
    }

    fun saveNote() {
        val localNote = getOrCreateNote()
        // The link is taken from targetEntity when one is given; otherwise the note keeps its
        // stored entityId and entityType.
        if (targetEntity != null) {
            localNote.entityId = targetEntity.revision
            localNote.entityType = targetEntity.type
        }
        // Stamps the modified time before the repository update, on every save.
        localNote.modified = System.currentTimeMillis()
        notesStorage.update(localNote)
    }

    fun updateNoteContent(title: String?, description: String) {
        val localNote = getOrCreateNote()
        localNote.title = title
        localNote.description = description
    }
}
