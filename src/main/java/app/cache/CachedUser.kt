package app.cache

import app.synopsis.SynopsisFragment

/**
 * The signed-in user as [CacheManager] last loaded them: whether they have a profile on the
 * fragment platform, and their own synopses in the order the server lists them.
 */
class CachedUser(
    val isJoined: Boolean,
    private val synopses: List<SynopsisFragment>
) {

    /** The user's synopsis with this id, or with null the first one; null when there is none. */
    fun getSynopsis(id: Int?): SynopsisFragment? =
        if (id == null) synopses.firstOrNull() else synopses.firstOrNull { it.id == id }
}
