/*
 * Keeps each user's pending favorites as JSON in a "PendingFavorites" subfolder, read and written
 * with Gson.
 */
package app.storage

import app.events2.FileUtils
import app.favorite.FavoriteList as PendingFavorites
import com.google.gson.Gson
import java.io.File
import java.io.IOException

class PendingFavoritesCache
constructor(parent: CacheFolder
) : CacheFolder(parent, "PendingFavorites") {

    // One file per user: userId 42 maps to pendingFavorites42.json.
    fun getPendingFile(userId : Int) =
        File(asFile(), "pendingFavorites${userId}.json")

    @Throws(IOException::class)
    fun loadFavorites(userId : Int) : PendingFavorites {
        val pendingFile = getPendingFile(userId)

        // If the file is missing, an empty one is created and a new list is returned. If the file
        // is empty, Gson yields null and the fallback list is used.
        if (!pendingFile.exists()) {
            pendingFile.createNewFile()
        } else {
            return Gson().fromJson(FileUtils.readFileText(pendingFile), PendingFavorites::class.java)
                ?: PendingFavorites(userId)
        }

        return PendingFavorites(userId)
    }

    @Throws(IOException::class)
    fun saveFavorites(favorites: PendingFavorites): File {
        val jsonString = Gson().toJson(favorites, PendingFavorites::class.java)
        
        // Overwrites the file by deleting it, creating it again and then writing the JSON. The
        // JSON is built before the old file is deleted.
        return getPendingFile(favorites.userId).apply {
            delete()
            createNewFile()
            FileUtils.writeText(jsonString, this)
        }
    }

}
