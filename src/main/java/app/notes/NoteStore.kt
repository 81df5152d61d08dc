/*
 * Keeps one user's notes as NoteFile folders under "notes-<userId>". Every lookup and every new id
 * is worked out from the folder names, so each call scans the directory again.
 */
package app.notes

import app.events2.listFilesOrEmpty
import app.storage.CacheFolder
import java.io.File

class NoteStore(parent: CacheFolder, userId: Int) : CacheFolder(parent, "notes-${userId}"), NoteRepository {
	/**
	 * Uses the highest existing id plus one; an empty store starts at 1.
	 */
	private fun nextId() = loadNotes().map { it.id }.maxOrNull()?.let { it + 1 } ?: 1

	private fun loadNotes(): List<NoteFile> = listFiles2().map { NoteFile.fromFile(this, it) }

	private fun listFiles2(): List<File> = directory.listFilesOrEmpty()

	/**
	 * A null noteId matches no folder, so the result is null.
	 */
	override fun findFileById(noteId: Int?): NoteFile? = loadNotes().firstOrNull { noteId?.let { noteId2 -> it.id == noteId2 } == true }

	/**
	 * Folders that hold no note file are left out.
	 */
	override fun getNotes(): List<Note> = loadNotes().map { it.readNote() }.filterNotNull()

	override fun createForEntity(entityId: Int, entityType: String): NoteFile =
		NoteFile(this, nextId(), entityId, entityType)
			.apply { directory }

	override fun save(note: Note) {
		NoteFile(this, note).writeNote(note)
	}

	/**
	 * Matches on the entity values parsed from the folder names, without reading any note file.
	 */
	fun findFileByEntity(entityId: Int, entityType: String): NoteFile? = loadNotes().firstOrNull { it.entityId == entityId && it.entityType == entityType }

	override fun findByEntity(entityId: Int, entityType: String): Note? = findFileByEntity(entityId, entityType)?.readNote()

	override fun findNote(noteId: Int?): Note? = findFileById(noteId)?.readNote()

	override fun createNoteFile(): NoteFile? = NoteFile(this, nextId())
		.apply { directory }

	override fun update(editedNote: Note) {
		// The folder is chosen by id, entityId and entityType together, so a note whose entity
		// fields have changed is written to a different folder than before.
		NoteFile(this, editedNote.id, editedNote.entityId, editedNote.entityType).writeNote(editedNote)
	}
}
