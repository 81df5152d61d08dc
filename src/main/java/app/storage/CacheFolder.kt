/*
 * Wraps a directory path. Each access through asFile creates the directory if it is missing.
 */
package app.storage

import java.io.File

open class CacheFolder(
    private val path: String
) {

    constructor(
        parent: CacheFolder,
        name: String

    ) : this(File(parent.asFile(), name).path)

    /**
     * Resolved on first access, which also creates the directory.
     */
    val directory: File by lazy { asFile() }

    fun asFile(): File {
        return File(path).apply {
            mkdirs()

            mkdir()
        }

    }

    fun clear() {
        // Deletes the contents but keeps the folder itself. If the listing fails and returns null,
        // nothing is deleted.
        asFile().listFiles()
            ?.forEach { file -> file.deleteRecursively() }
    }

    fun deleteDirectory() {
        asFile().deleteRecursively()

    }

}
