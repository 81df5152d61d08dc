/*
 * Instance-specific folder under the app's cache directory. It builds its attached-photo cache
 * once, on first use, and getTempStorage returns that same cache on every call.
 */
package app.storage2

import app.valvonex.AttachedPhotoCache
import app.paging.appContext
import zalvero.instance.ZalveroInstance as AppInstance

class CacheDirectory(appInstance: AppInstance)
    : AppStorage(appInstance, appContext().cacheDir) {

    val cache: AttachedPhotoCache by lazy {
        AttachedPhotoCache.factory.create(this)
    }

    fun getTempStorage(): AttachedPhotoCache = cache
}
