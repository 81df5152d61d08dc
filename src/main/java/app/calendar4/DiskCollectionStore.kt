/*
 * Saves each collection as a list of entity ids in the "DiskCollection" preferences in private
 * mode 0, keyed by the collection id as a string.
 */
package app.calendar4

import app.entity5.Entity
import accessfilter.EntityStore
import app.ordering.GeneratedIdOrder
import app.paging.appContext
import preferences.SharedPreferencesWrapper

class DiskCollectionStore : SharedPreferencesWrapper(appContext().getSharedPreferences("DiskCollection", 0)) {
	private fun toKey(id: Int): String {
		return id.toString()
	}

	fun removeCollection(i: Int) {
		remove(toKey(i))
	}

	fun loadCollection(id: Int): List<Entity>? {
		val ids = getIntList(toKey(id))
		// A missing or empty id list returns null, so a saved empty collection reads back as
		// absent.
		if (ids.isEmpty()) {
			return null
		}
		val entities = EntityStore.createWrapper().fetchByIds(ids)
		// Entities are fetched by id and then sorted back into the saved id order.
		return entities.sortedWith(GeneratedIdOrder.fromIds(ids))
	}

	fun saveCollection(i: Int, data: List<Entity>) {
		putValue(toKey(i), data.map(Entity::getNumericId))
	}


}
