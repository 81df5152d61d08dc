/*
 * Stores a calendar event id for each entity in a named shared-preferences file. The key is built
 * from the entity's type and revision. Set, get and remove all use the same key builder, so an id
 * written by setEventId is found again only for an entity with the same type and revision.
 */
package app.calendar

import zalvero.instance.ZalveroInstance
import app.entity5.Entity
import app.json.ShareHelper
import preferences.SharedPreferencesWrapper

class CalendarEventIdsStorage(
    private val userId: Int,
    private val appInstance: ZalveroInstance
) : SharedPreferencesWrapper(
    prefs = ShareHelper.getSharedPreferences2(
        "CalendarEventIdsStorage2",
        appInstance
    )
) {
    fun getEventId(entity: Entity): Long {
        val id = getLongWithDefault(
            key = buildKey(
                entity = entity
            )
        )

        // A stored value that is zero or negative comes back as 0L, the same as a value that was
        // never set, so callers can treat 0 as "no event".
        if (id > 0) {
            return id
        }

        return 0L
    }

    fun removeEventId(entity: Entity) {
        remove2(
            key = buildKey(
                entity = entity
            )
        )
    }

    fun setEventId(entity: Entity, id: Long) {
        putValue(
            key = buildKey(
                entity = entity
            ),
            value = id
        )
    }

    private fun buildKey(entity: Entity): String {
        // For example, type "task" with revision 3 gives "task_3". After a revision change the key
        // is different, so an id stored under the old revision is no longer found.
        return "${entity.type}_${entity.revision}"
    }
}
