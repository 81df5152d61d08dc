package app.favorites

import android.content.SharedPreferences
import app.entity5.Entity
import app.json.ShareHelper
import app.session.UserTagManager

/**
 * The schedule entries a user added while they could not reach the server ("pending"), kept on
 * the device per user id until they are sent. User id 0 holds the anonymous user's entries.
 */
class LocalFavorites private constructor(private val userId: Int) {

    data class Favorite(val id: Int, val type: String)

    val favorites: MutableSet<Favorite> = prefs().getStringSet(key(), emptySet())!!
        .mapNotNull { parse(it) }
        .toMutableSet()

    /** False when the entry was already pending. */
    fun addPending(id: Int, type: String): Boolean = favorites.add(Favorite(id, type))

    /** False when the entry was not pending. */
    fun removePending(id: Int, type: String): Boolean = favorites.remove(Favorite(id, type))

    /** Adds the other user's entries to these; nothing is saved until [save]. */
    fun merge(other: LocalFavorites) {
        favorites.addAll(other.favorites)
    }

    fun save() {
        prefs().edit().putStringSet(key(), favorites.map { "${it.type}:${it.id}" }.toSet()).apply()
    }

    private fun key() = "pending_$userId"

    companion object {
        private fun prefs(): SharedPreferences = ShareHelper.getSharedPreferences2("LocalFavorites", null)

        private fun parse(value: String): Favorite? {
            val type = value.substringBeforeLast(':')
            val id = value.substringAfterLast(':').toIntOrNull() ?: return null
            return Favorite(id, type)
        }

        fun forUser(userId: Int) = LocalFavorites(userId)

        fun anonymous() = LocalFavorites(0)
    }
}

/** Whether the current user marked the entity as a favorite (the local flag). */
var Entity.isFavorite: Boolean
    get() = UserTagManager.getCurrent().isFavorite(this)
    set(value) = UserTagManager.getCurrent().setFavorite(this, value)

/** Takes the favorite state the server reports for the entity into the local flag. */
fun markFavoriteFromServer(entity: Entity, favorite: Boolean) {
    entity.isFavorite = favorite
}
