/*
 * Holds one user's favorites as a Gson-serialized set, loaded and saved through a
 * pending-favorites cache obtained from CacheFactory at each use. Items are matched by id and type
 * explicitly, since FavoriteItem defines no equals of its own.
 */
package app.favorite

import com.google.gson.annotations.SerializedName
import app.storage.CacheFactory
import app.storage.PendingFavoritesCache
import java.io.File
import java.io.IOException

class FavoriteList internal constructor(@field:SerializedName(value = "user_id")
                                        val userId: Int = 0) {

    @field:SerializedName(value = "favorites")
    val favorites: HashSet<FavoriteItem> = HashSet()

    val file: File
        get() = storage.getPendingFile(userId)

    fun add(id: Int, type: String): Boolean {
        // Returns false for an existing id and type pair, so add never inserts a second entry for
        // it.
        if (favorites.any { it.id == id && it.type == type }) return false
        return favorites.add(FavoriteItem(id, type))
    }

    fun remove(id: Int, type: String): Boolean {
        // Removes every item that matches both id and type. Returns false when nothing matches.
        return favorites.removeAll { it.id == id && it.type == type }
    }

    @Throws(IOException::class)
    fun save() {
        storage.saveFavorites(this)
    }

    @Throws(IOException::class)
    fun merge(other: FavoriteList) {
        // Copies only pairs missing here, then empties the other list and deletes its pending file
        // before saving this one.
        other.favorites.filterTo(favorites) { o -> favorites.none { it.id == o.id && it.type == o.type } }
        other.favorites.clear()
        other.file.delete()

        save()
    }

    companion object {

        @Throws(IOException::class)
        fun loadDefaultUser(): FavoriteList {
            // The default user is user id 0.
            return loadUser(0)
        }

        @Throws(IOException::class)
        fun loadUser(userId: Int): FavoriteList {
            return storage.loadFavorites(userId)
        }

        private val storage: PendingFavoritesCache
            get() = CacheFactory.createRootCache().pendingCache
    }
}
