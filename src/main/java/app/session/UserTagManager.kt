/*
 * Keeps per-user bookmark and favorite flags for entities in a SharedPreferences file named after
 * the user id. Each flag is a boolean stored under a key built from the entity type, the id and
 * the tag. The lookup methods parse every key back into a type and id pair, and the Entity
 * overloads pass on the entity's modelId and type.
 */
package app.session

import app.entity5.Entity
import app.instances.UserAppInstanceCache
import app.json.ShareHelper
import zalvero.instance.ZalveroInstance
import preferences.SharedPreferencesWrapper

/**
 * Each user id gets its own preferences file; user 7, for example, uses UserTagManager_7.
 */
class UserTagManager(
    userId: Int,
    appInstance: ZalveroInstance
) : SharedPreferencesWrapper(ShareHelper.getSharedPreferences2("UserTagManager_$userId", appInstance)) {

    /**
     * All three accessors return getCurrent from UserAppInstanceCache.
     */
    companion object : UserAppInstanceCache<UserTagManager>(::UserTagManager) {
        // The current user's tags, under the names the callers use
        val instance: UserTagManager @JvmName("instanceValue") get() = getCurrent()
        fun instance() = getCurrent()
        fun getInstance() = getCurrent()
    }

    val bookmarkedEntries: List<Pair<String, Int>> @JvmName("bookmarkedEntriesValue") get() = getBookmarkedEntries()

    private fun buildKey(entityType: String, entityId: Long, key: String): String {
        // Entity type "event", id 12 and tag FAVORITE give "event_12_FAVORITE".
        return "${entityType}_${entityId}_${key}"
    }

    // Keys have the form "<entityType>_<entityId>_<tag>"; returns the type and id of every matching key.
    fun findEntriesByTag(tag: String): List<Pair<String, Int>> {
        // Keys match when the tag appears anywhere in them, and the stored value is never read.
        return getAllKeys()
            .filter { it.contains(tag) }
            .mapNotNull { key ->
                val parts = key.split("_")
                val type = parts.getOrNull(0)
                val id = parts.getOrNull(1)?.toIntOrNull()
                // Only the first two underscore-separated parts are used, so "event_12_BOOKMARKED"
                // gives ("event", 12). Keys with a blank type, a non-numeric id or id 0 are
                // dropped.
                if (type.isNullOrBlank() || id == null || id == 0) null else type to id
            }
    }

    fun getBookmarkedEntries(): List<Pair<String, Int>> {
        return findEntriesByTag("BOOKMARKED")
    }

    fun getFavoriteEntries(): List<Pair<String, Int>> {
        return findEntriesByTag("FAVORITE")
    }

    fun isBookmarked(id: Int, entityType: String): Boolean {
        return getBool(buildKey(entityType, id.toLong(), "BOOKMARKED"), false)
    }

    fun isBookmarked(e: Entity): Boolean {
        return isBookmarked(e.modelId, e.type)
    }

    fun isFavorite(id: Int, entityType: String): Boolean {
        return getBool(buildKey(entityType, id.toLong(), "FAVORITE"), false)
    }

    fun isFavorite(e: Entity): Boolean {
        return isFavorite(e.modelId, e.type)
    }

    fun setBookmarked(id: Int, entityType: String, bookmarked: Boolean) {
        val key = buildKey(entityType, id.toLong(), "BOOKMARKED")
        // Clearing a flag writes null, never false, and isBookmarked reads false by default.
        putValue(key, if (bookmarked) true else null)
    }

    fun setBookmarked(e: Entity, bookmarked: Boolean) {
        setBookmarked(e.modelId, e.type, bookmarked)
    }

    fun setFavorite(id: Int, entityType: String, favorite: Boolean) {
        val key = buildKey(entityType, id.toLong(), "FAVORITE")
        putValue(key, if (favorite) true else null)
    }

    fun setFavorite(e: Entity, favorite: Boolean) {
        setFavorite(e.modelId, e.type, favorite)
    }
}
