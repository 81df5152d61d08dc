/*
 * Contract for caching entity lists per collection component, where getStore returns one shared
 * instance. That instance is a private class that forwards every call to a CachedCollectionStore
 * it owns, so callers reach the memory-and-disk store only through this interface.
 */
package app.calendar4

import entitylist.EntityListComponent
import app.entity5.Entity

interface CollectionStore {
    companion object {
        fun getStore(): CollectionStore {
            return DelegatingCollectionStore.instance
        }
    }

    fun getCollection(collectionComponent: EntityListComponent): List<Entity>?

    fun putCollection(collectionComponent: EntityListComponent, data: List<Entity>)

    fun removeCollection(collectionComponent: EntityListComponent)

    fun clear()

    private class DelegatingCollectionStore : CollectionStore {
        companion object {
            /**
             * Created once in the companion object, so every getStore caller shares the same
             * cache.
             */
            val instance = DelegatingCollectionStore()
        }

        private val delegate = CachedCollectionStore()

        override fun getCollection(collectionComponent: EntityListComponent): List<Entity>? {
            return delegate.getCollection(collectionComponent)
        }

        override fun putCollection(collectionComponent: EntityListComponent, data: List<Entity>) {
            delegate.putCollection(collectionComponent, data)
        }

        override fun removeCollection(collectionComponent: EntityListComponent) {
            delegate.removeCollection(collectionComponent)
        }

        override fun clear() {
            delegate.clear()
        }
    }
}
