package app.instances

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance
import zalvero.instance.ZalveroServer

open class ZalveroInstanceCache<T>(private val creator: (ZalveroServer) -> T) {
    private val cache = hashMapOf<ZalveroInstance, T>()

    fun getCurrent(): T {
        return getOrCreate(getCurrentInstance())
    }

    /**
     * Returns null when there is no server info; getCurrent has no null check here.
     */
    open fun getCurrentOrNull(): T? {
        val instance = ZalveroServerInfoStorage.getServerInfoModelOrNull() ?: return null
        return getOrCreate(instance)
    }

    fun getCurrentInstance() = ZalveroServerInfoStorage.getServerInfoModel()

    /**
     * Returns the cached value or creates and stores one per server. A null value from creator is
     * never reused.
     */
    fun getOrCreate(zalveroInstance: ZalveroServer): T {
        return cache.remove(zalveroInstance)
            ?.also { cache[zalveroInstance] = it } ?: creator(zalveroInstance).also {
            cache[zalveroInstance] = it
        }
    }
}
