package common

import app.storage.CacheFactory

/**
 * The app's cached files for the current instance (downloaded images, audio and the like).
 */
object CacheManager {

    /** Deletes the cached files; the cache folder itself stays. */
    fun clear() = CacheFactory.createAudioCache().clear()
}
