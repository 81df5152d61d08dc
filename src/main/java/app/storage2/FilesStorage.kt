/*
 * Instance-specific folder under the app's files directory, holding several caches. Each cache is
 * built lazily on first access and then reused, and each is given this folder as its root. The
 * alias getters return those same lazy instances under the names callers use. Note repositories
 * work differently and are never cached.
 */
package app.storage2

import app.paging.appContext
import factories.ContextQualifierFactory
import app.storage.AudiosCache
import app.storage.DocsCache
import app.storage.GeoMarkerCache
import app.storage.IconsCache
import app.storage.ImagesCache
import app.storage.PendingFavoritesCache
import zalvero.instance.ZalveroInstance as AppInstance
import app.notes.NoteRepository
import app.notes.NoteStore
import qualifiers.Directories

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
     * Builds a new NoteStore on every call, scoped to the user that appInstance.createUser()
     * returns at that moment.
     */
    fun createEvictionPolicy(): NoteRepository {
        val currentUserId = appInstance.createUser().userId
        return NoteStore(this, currentUserId)
    }

    // The names the callers use for the folders above.

    val images: ImagesCache get() = directory2

    fun imagesCache(): ImagesCache = directory2

    val pendingCache: PendingFavoritesCache get() = store

    val docsCache: DocsCache get() = metadata

    val audiosCache: AudiosCache get() = files

    /**
     * This property and both functions below create a fresh repository on each access, so separate
     * calls never share one instance.
     */
    val noteRepository: NoteRepository get() = createEvictionPolicy()

    fun noteRepository(): NoteRepository = createEvictionPolicy()

    fun createNoteRepository(): NoteRepository = createEvictionPolicy()

    private fun createImagesDirectories()
            = Directories(
        listOf(ContextQualifierFactory(appContext())),
        this,
        "images",
        ::ImagesCache
    )
}
