/*
 * Two-level store for entity lists, keyed by a collection component's id. A read checks memory
 * first and then disk, and copies a disk hit into memory. Writes and removals go to both levels.
 */
package app.calendar4

import android.util.SparseArray
import entitylist.EntityListComponent
import app.entity5.Entity

class CachedCollectionStore : CollectionStore {
	private val diskStore = DiskCollectionStore()
	private val memory = SparseArray<List<Entity>>()

	private fun getCollectionId(collectionComponent: EntityListComponent): Int? {
		// takeIf turns ids of zero or below into null, so for id 0 every get returns null and
		// every put or remove does nothing.
		return collectionComponent.params.id.takeIf { it > 0 }
	}

	private fun loadFromDisk(id: Int): List<Entity>? {
		// Only a non-null disk result is put in memory, so later reads of that id skip the disk.
		return diskStore.loadCollection(id)?.also{ memory.put(id, it) }
	}

	private fun getFromMemory(id: Int): List<Entity>? {
		return memory.get(id, null)
	}

	override fun getCollection(collectionComponent: EntityListComponent): List<Entity>? {
		var collectionId = getCollectionId(collectionComponent) ?: return null
		return getFromMemory(collectionId) ?: loadFromDisk(collectionId)
	}

	override fun putCollection(collectionComponent: EntityListComponent, data: List<Entity>) {
		val collectionId = getCollectionId(collectionComponent)
		if (collectionId != null) {
			memory.put(collectionId, data)
			diskStore.saveCollection(collectionId, data)
		}
	}

	override fun removeCollection(collectionComponent: EntityListComponent) {
		val collectionId = getCollectionId(collectionComponent)
		if (collectionId != null) {
			memory.remove(collectionId)
			diskStore.removeCollection(collectionId)
		}
	}

	override fun clear() {
		memory.clear()
		diskStore.clear()
	}
}
