/*
 * Links notes to their entities, with one cache lookup per entity type. The results are kept in a
 * map keyed by note id. linkNotesToEntities must run before findEntityForNote, which otherwise
 * returns null.
 */
package app.notelist

import app.database.repository.EntityCache
import app.entity5.EntityObject
import app.notes.Note
import app.notes.NoteRepository

class NoteEntityLinker(
    private val notesStorage: NoteRepository
) {
    /**
     * A note whose entity was not found maps to null, while a note with a blank type has no key at
     * all; both read back as null.
     */
    private val entitiesByNoteId = HashMap<Int, EntityObject?>()

    /**
     * Gives 0 when the note has no file or no image list.
     */
    fun countAttachments(note: Note) =
        notesStorage.getFileFor(note)?.listImages()?.size ?: 0

    fun linkNotesToEntities(notes: List<Note>) {
        // Clearing first drops links left over from notes loaded earlier.
        entitiesByNoteId.clear()

        val cache = EntityCache()
        val notesByType = notes.groupBy { it.entityType }

        notesByType.forEach { (entityTypeName, notesPerType) ->
            if (entityTypeName.isNullOrBlank()) return@forEach

            val entityIds = notesPerType.mapNotNull { note -> note.entityId }
            val entities = cache.getAllByTypeAndIds(entityTypeName, entityIds)
            notesPerType.forEach { note ->
                val noteId = note.id
                val noteEntityId = note.entityId
                // If several entities share the same numericId, the first one returned by the
                // cache wins.
                val entity = entities.firstOrNull { candidate -> candidate.numericId == noteEntityId }
                entitiesByNoteId[noteId] = entity
            }
        }
    }

    fun getNotes() = notesStorage.getNotes()

    fun findEntityForNote(note: Note) = entitiesByNoteId[note.id]

    fun findNoteById(id: Int) = notesStorage.getNotes().firstOrNull { it.id == id }
}
