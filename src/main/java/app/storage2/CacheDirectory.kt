package app.storage2

import app.valvonex.AttachedPhotoCache
import context.appContext
import instance.AppInstance

class CacheDirectory(appInstance: AppInstance)
    : AppStorage(appInstance, appContext().cacheDir) {

    /**
     * Created on first access rather than during construction, then reused.
     */
    val cache: AttachedPhotoCache by lazy {
        AttachedPhotoCache.create(this)
    }
}
