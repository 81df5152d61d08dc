package app.storage2

import context.appContext
import factories.ContextQualifierFactory
import app.storage.AudiosCache
import app.storage.DocsCache
import app.storage.GeoMarkerCache
import app.storage.IconsCache
import app.storage.ImagesCache
import app.storage.PendingFavoritesCache
import instance.AppInstance
import app.notes.NoteRepository
import app.notes.NoteStore
import qualifiers.Directories

/**
 * Storage for one app instance, placed under the app's files directory.
 */
class FilesStorage(appInstance: AppInstance)
    : AppStorage(appInstance, appContext().filesDir) {

    val store by lazy {
        PendingFavoritesCache(this)
    }
    val directory2 by lazy {
        ImagesCache(this)
    }
    private val imageDirectories by lazy(this::createImagesDirectories)
    val database by lazy {
        GeoMarkerCache(this)
    }
    val metadata by lazy {
        DocsCache(this)
    }
    val files by lazy {
        AudiosCache(this)
    }
    private val maintenance by lazy {
        IconsCache(this)
    }

    /**
     * Returns a new NoteStore on each call, bound to the id of the user from
     * appInstance.createUser() at that moment.
     */
    fun createEvictionPolicy(): NoteRepository {
        val currentUserId = appInstance.createUser().id
        return NoteStore(this, currentUserId)
    }

    /**
     * Built once through the lazy imageDirectories, with the "images" name and ImagesCache as the
     * constructor for entries.
     */
    private fun createImagesDirectories()
            = Directories(
        listOf(ContextQualifierFactory(appContext())),
        this,
        "images",
        ::ImagesCache
    )
}
