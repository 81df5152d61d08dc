package holder

import app.instances.AppInstanceCache
import zalvero.instance.ZalveroInstance

/**
 * Keeps one object per app instance (server), made on first use from the instance; the current
 * one is that of the selected server (accessors: current(), getInstance(), get(server), ...).
 */
open class SingletonHolder<T>(creator: (ZalveroInstance) -> T) : AppInstanceCache<T>(creator)
