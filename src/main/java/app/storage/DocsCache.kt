/*
 * The "Docs" subfolder, where a file is looked up by the hash of its URL.
 */
package app.storage

import java.io.File

class DocsCache
constructor(
    parent: CacheFolder
) : CacheFolder(parent, "Docs") {

    fun findByUrl(url: String): File? {
        // The decimal hash can be negative. The lookup accepts the bare name or the name with
        // .pdf.
        val fileName = url.hashCode().toString()
        return asFile()
            .listFiles()
            ?.firstOrNull { it.name == fileName || it.name == "$fileName.pdf" }
    }

}
