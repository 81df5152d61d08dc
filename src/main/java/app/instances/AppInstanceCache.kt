/*
 * Keeps one lazily built value of type T for each ZalveroInstance and hands the same value back on
 * later requests. getCurrent and getCurrentOrNull get the instance from ZalveroServerInfoStorage,
 * while findSaas and requireSaas get it from SaasInstance.provideStore. All four then go through
 * the synchronized getOrCreate, which alone reads and writes the map. The alias members at the end
 * only forward to getCurrent or getOrCreate.
 */
package app.instances

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance
import zalvero.instance.SaasInstance

open class AppInstanceCache<T>(private val creator: (ZalveroInstance) -> T) {
    /**
     * Keyed by the instance's equals and hashCode. No code here evicts an entry, so each distinct
     * instance keeps its value for as long as the cache exists.
     */
    private val cache = hashMapOf<ZalveroInstance, T>()

    open fun getCurrent(): T {
        val instance = ZalveroServerInfoStorage.getServerInfoModel()
        return getOrCreate(instance)
    }

    open fun getCurrentOrNull(): T? {
        // When no server info model is available, this returns null without touching the cache or
        // calling creator.
        val instance = ZalveroServerInfoStorage.getServerInfoModelOrNull() ?: return null
        return getOrCreate(instance)
    }

    //Saas store
    fun requireSaas(): T {
        // Throws when SaasInstance.provideStore returns null, and findSaas returns null in that
        // same case.
        return findSaas() ?: throw RuntimeException("Application is not SAAS")
    }

    fun findSaas(): T? {
        val instance = SaasInstance.provideStore() ?: return null
        return getOrCreate(instance)
    }

    // Synchronized: callers on the main and io threads must get the one value of an instance.
    @Synchronized
    open fun getOrCreate(appInstance: ZalveroInstance): T {
        // On a hit the value is removed and put straight back, so the map ends unchanged and the
        // stored value is returned. On a miss, creator runs under the lock and its result is
        // stored. If T is nullable and creator returns null, remove yields null next time, so
        // creator runs again.
        return cache.remove(appInstance)
            ?.also { cache[appInstance] = it } ?: creator(appInstance).also {
            cache[appInstance] = it
        }
    }

    // The names the callers use for getCurrent and getOrCreate.
    val instance: T @JvmName("instanceValue") get() = getCurrent()
    val current: T @JvmName("currentValue") get() = getCurrent()
    fun instance(): T = getCurrent()
    fun current(): T = getCurrent()
    fun get(): T = getCurrent()
    fun default(): T = getCurrent()
    fun getInstance(): T = getCurrent()
    fun getInstance(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun get(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun getBy(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun forInstance(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
    fun create(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
}
