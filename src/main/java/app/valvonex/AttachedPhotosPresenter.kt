/*
 * Binds a note's attached photos to a Flow view, turning each file into an AttachedPhotoItem whose
 * close action removes it. Both camera or gallery picks and removals go to the interactor first
 * and then to the displayed items. The items are rebuilt from the interactor's images each time a
 * view is bound.
 */
package app.valvonex

import androidx.appcompat.app.AppCompatActivity
import app.notes.Note
import app.storage.CacheFactory
import app.ui.list.BaseItemAdapter
import image.picker.CameraGalleryMenus
import image.picker.ImageFilesResult
import image.picker.PickResult
import media.attach.BaseMediaActionHandler
import photos.AttachedPhotoItem
import photos.AttachedPhotoViewHolder
import image.picker.MediaPicker
import java.io.File

class AttachedPhotosPresenter(private val activity: AppCompatActivity, private val interactor: AttachedPhotosInteractor) :
    BaseItemAdapter<AttachedPhotosView>(AttachedPhotosView.factory) {
    /**
     * Mirrors the items on screen; onImageRemoved looks items up here by file.
     */
    val modules: MutableList<AttachedPhotoItem> = mutableListOf()

    private fun addModules(files: List<File>) {
        val modules = files.map { createModule(it) }
        this.modules += modules
        // Only the new items are passed to the view, which adds them after those already shown.
        view?.showModules(modules)
    }

    private fun createModule(file: File): AttachedPhotoItem = AttachedPhotoItem(file).apply {
        setCloseAction {
            onImageRemoved(file)
        }
    }

    fun pickImages() {
        MediaPicker(activity)
            .pick(
                dialog = CameraGalleryMenus.createMenu(),
                imagePickResolver = BaseMediaActionHandler.pickMultiple(activity)
            )
            .map { extractFiles(it) }
            .subscribe(::onImagesPicked, ::error)
            .addToComposite()
    }

    private fun extractFiles(pickResult: PickResult): List<File> =
        (pickResult as? ImageFilesResult)?.getFiles()?.mapNotNull { it.getFile() } ?: emptyList()

    private fun onImagesPicked(files: List<File>) = run {
        interactor.addImages(files)
        addModules(files)
    }

    private fun onImageRemoved(file: File) = run {
        interactor.removeImage(file)
        // Only the first item with that file is dropped from the list and from the view.
        val module = modules.firstOrNull { it.getImage() == file }
        module?.let { modules.remove(it) }

        (module?.requireHolder() as AttachedPhotoViewHolder?)?.let { holder ->
            view?.removeModule(holder)
        }
    }

    override fun onViewBound(v: AttachedPhotosView) = run {
        super.onViewBound(v)
        // Clearing first stops a rebound view from showing every item twice.
        modules.clear()
        addModules(interactor.getAllImages())
    }

    fun saveNote(note: Note) {
        interactor.saveNote(note)
    }

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(activity: AppCompatActivity, note: Note?): AttachedPhotosPresenter {
            val notesStorage = CacheFactory.createNotesCache().createNoteRepository()
            val tempStorage = CacheFactory.createAttachedCache().getTempStorage()
            val interactor = AttachedPhotosInteractor(note, tempStorage, notesStorage)
            return AttachedPhotosPresenter(activity, interactor)
        }
    }
}
