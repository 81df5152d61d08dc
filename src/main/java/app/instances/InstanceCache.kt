package app.instances

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance

/**
 * One value per app instance, made by creator on first use; current() gives the value of the
 * instance the app works with now.
 */
open class InstanceCache<T>(private val creator: (ZalveroInstance) -> T) {
    private val cache = hashMapOf<ZalveroInstance, T>()

    fun current(): T = getOrCreate(ZalveroServerInfoStorage.getServerInfoModel())

    @Synchronized
    fun getOrCreate(appInstance: ZalveroInstance): T =
        cache.getOrPut(appInstance) { creator(appInstance) }
}
