/*
 * Stores the given resolvers and a cache created by the storage manager.
 */
package sam.resolvers

import util.lock.CacheFactory

class SamWithReceiverResolvers(
    storageManager: CacheFactory,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    private val cache = storageManager.newCache<Any, Any>()
}
