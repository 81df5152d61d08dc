package holder

import app.instances.AppInstanceCache
import zalvero.instance.ZalveroInstance

/**
 * Keeps one object per app instance (server), made on first use from the instance; the current
 * one is that of the selected server. The accessors are the names the callers use.
 */
open class SingletonHolder<T>(creator: (ZalveroInstance) -> T) : AppInstanceCache<T>(creator) {

    fun current(): T = getCurrent()

    fun getInstance(): T = getCurrent()

    fun getInstance(appInstance: ZalveroInstance): T = getOrCreate(appInstance)

    @get:JvmName("instanceValue")
    val instance: T get() = getCurrent()

    fun instance(): T = getCurrent()

    fun forInstance(appInstance: ZalveroInstance): T = getOrCreate(appInstance)

    fun create(appInstance: ZalveroInstance): T = getOrCreate(appInstance)
}
