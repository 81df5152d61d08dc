/*
 * Lazily caches one T for each pair of user id and instance, under the same remove-and-reinsert
 * scheme. getCurrent takes the user id from the current instance's createUser().
 */
package app.instances

import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import zalvero.instance.ZalveroInstance

open class UserAppInstanceCache<T>(private val creator: (Int, ZalveroInstance) -> T) {
    private val cache = hashMapOf<Pair<Int, ZalveroInstance>, T>()

    open fun getCurrent(): T {
        val instance = ZalveroServerInfoStorage.getServerInfoModel()
        return getForUser(instance.createUser().userId, instance)
    }

    @Synchronized
    open fun getForUser(userId: Int, appInstance: ZalveroInstance): T {
        // Both parts must match for a hit, so user 5 on instance A and user 5 on instance B get
        // separate values.
        val key = userId to appInstance
        return cache.remove(key)
            ?.also { cache[key] = it } ?: creator(userId, appInstance).also {
            cache[key] = it
        }
    }
}
