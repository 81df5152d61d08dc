/*
 * Tracks a note's attached images as saved files plus pending additions and removals. On save, the
 * pending changes are applied to the note's file.
 */
package app.valvonex

import app.notes.Note
import app.notes.NoteRepository
import java.io.File

class AttachedPhotosInteractor(
    private var note: Note?,
    private val tempStorage: AttachedPhotoCache,
    private val notesStorage: NoteRepository
) {
    private var savedImages = loadAttachedImages(note)

    private val addedImages: MutableList<File> = mutableListOf()

    private val removedImages: MutableList<File> = mutableListOf()

    private fun loadAttachedImages(note: Note?) = note?.let { notesStorage.getFileFor(it)?.listImages() } ?: emptyList()

    fun addImages(images: List<File>) {
        addedImages += images
    }

    fun getAllImages(): List<File> = savedImages + addedImages

    fun removeImage(image: File) {
        // A newly added image is simply dropped and only a saved one is queued. For example,
        // removing a file just picked leaves removedImages empty.
        if (!addedImages.remove(image)) {
            removedImages.add(image)
        }
    }

    fun saveNote(note: Note) {
        val noteFile = notesStorage.getFileFor(note)
        // Without a note file nothing is written, and the pending lists are kept.
        if (noteFile != null) {
            noteFile.deleteImages(removedImages)
            noteFile.addImages(addedImages)
            setNote(note)
        }
    }

    fun setNote(note: Note?) {
        this.note = note
        tempStorage.clear()
        savedImages = loadAttachedImages(note)
        addedImages.clear()
        removedImages.clear()
    }
}
