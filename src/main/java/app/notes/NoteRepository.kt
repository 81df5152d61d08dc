package app.notes

interface NoteRepository {

	fun findFileById(noteId: Int?): NoteFile?

	fun getNotes(): List<Note>

	fun createForEntity(entityId: Int, entityType: String): NoteFile?

	fun save(note: Note)

	fun findByEntity(entityId: Int, entityType: String):Note?

	fun findNote(noteId: Int?): Note?

	fun createNoteFile(): NoteFile?

	fun update(editedNote: Note)

	/**
	 * Looks the file up by note.id only; the entity fields are not used.
	 */
	fun getFileFor(note: Note): NoteFile? = findFileById(note.id)

	/** Removes the note's folder with its text and images; a note without a file is left alone. */
	fun delete(note: Note) {
		getFileFor(note)?.deleteDirectory()
	}
}
