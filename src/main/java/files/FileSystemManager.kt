package files

import app.storage.CacheFactory
import app.storage2.FilesStorage

object FileSystemManager {

    /** The file storage of the current instance, under the app's files folder. */
    fun fileSystem(): FilesStorage = CacheFactory.createRootCache()
}
