/*
 * Caches one T per server instance, but creator needs a ZalveroServer. A ZalveroInstance that is
 * already a ZalveroServer is used as it is; any other instance is wrapped in a new ZalveroServer
 * built from its instance info. Both current-instance lookups go through ZalveroServerInfoStorage,
 * and every path ends in the synchronized getOrCreate(ZalveroServer), which owns the map.
 */
package app.instances

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance
import zalvero.instance.ZalveroServer

open class ZalveroInstanceCache<T>(private val creator: (ZalveroServer) -> T) {
    /**
     * Declared with ZalveroInstance keys but filled only with ZalveroServer keys. Whether a
     * wrapped base instance hits an earlier entry depends on ZalveroServer's equals and hashCode.
     */
    private val cache = hashMapOf<ZalveroInstance, T>()

    fun getCurrent(): T {
        return getOrCreate(getCurrentInstance())
    }

    open fun getCurrentOrNull(): T? {
        // Passes the base-typed model, so the call resolves to the wrapping overload below.
        val instance = ZalveroServerInfoStorage.getServerInfoModelOrNull() ?: return null
        return getOrCreate(instance)
    }

    /**
     * Has no null path; getCurrentOrNull is the nullable way in.
     */
    fun getCurrentInstance() = ZalveroServerInfoStorage.getServerInfoModel()

    @Synchronized
    fun getOrCreate(zalveroInstance: ZalveroServer): T {
        // A hit removes the entry and puts it back unchanged; a miss runs creator once under the
        // lock and stores the result.
        return cache.remove(zalveroInstance)
            ?.also { cache[zalveroInstance] = it } ?: creator(zalveroInstance).also {
            cache[zalveroInstance] = it
        }
    }

    /** The storage hands out its model typed as the base class; a plain base instance is wrapped. */
    fun getOrCreate(instance: ZalveroInstance): T =
        getOrCreate(instance as? ZalveroServer ?: ZalveroServer(instance.getInstanceInfo()))

    // The names the callers use for getCurrent and getOrCreate.
    val instance: T @JvmName("instanceValue") get() = getCurrent()
    val current: T @JvmName("currentValue") get() = getCurrent()
    fun instance(): T = getCurrent()
    fun current(): T = getCurrent()
    fun get(): T = getCurrent()
    fun getInstance(): T = getCurrent()
    fun getInstance(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun get(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun getBy(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun forInstance(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun create(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
}
