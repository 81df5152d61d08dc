/*
 * An image cache folder, named "images" unless another name is given. Files are found by name with
 * a guessed extension, and zip entries are unpacked into it.
 */
package app.storage

import app.events2.FileUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class ImagesCache
constructor(
    parent: CacheFolder,
    name: String = "images"
) : CacheFolder(parent, name) {

    companion object {

    }

    // Tries name.jpg, then name.png, then the bare name, all lowercased with the default locale,
    // and returns the first file that exists. For example, "Logo" checks logo.jpg, logo.png and
    // logo.
    fun findImageFile(name: String): File? {
        return listOf(
            "$name.jpg",
            "$name.png",
            name

        ).map { File(asFile(), it.lowercase(Locale.getDefault())) }
            .firstOrNull { it.exists() }

    }

    fun getImage(name: String): File? = findImageFile(name)

    fun countImages(): Int {
        // Counts every entry in the folder, subfolders included. Returns 0 if the listing fails.
        return asFile().list()?.size ?: 0
    }

    fun hasImage(name: String): Boolean = findImageFile(name) != null

    fun imagesCount(): Int = countImages()

    // Strips underscores from the entry name and lowercases it, so "My_Pic.PNG" becomes mypic.png.
    // Any existing file is replaced before the entry's bytes are unzipped into it.
    @Throws(IOException::class)
    fun extractZipEntry(zip: ZipEntry, zipInputStream: ZipInputStream): File =
        FileUtils.unzipEntryToFile(
            entryFile(
                asFile(),
                zip.name.replace("_", "").lowercase(Locale.getDefault())

            ).apply {
                delete()
                createNewFile()
            },
            zipInputStream
        )

    @Throws(IOException::class)
    private fun entryFile(baseDir: File, entryName: String): File {
        val file = File(baseDir, entryName)
        val basePath = baseDir.canonicalPath
        // Compares against the base path plus a separator. An entry that resolves to the folder
        // itself, to a parent such as "../x", or to a sibling whose name only starts with the same
        // text throws IOException.
        if (!file.canonicalPath.startsWith(basePath + File.separator)) {
            throw IOException("Zip entry is outside of the target directory: $entryName")
        }
        return file
    }

}
