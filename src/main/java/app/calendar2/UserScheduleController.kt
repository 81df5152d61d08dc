/*
 * Keeps a per-user schedule in a preferences file whose name includes the userId, storing one int
 * id list per entity type key. Adding and removing each notify ActivityLauncher, read the list,
 * build a new one and save it only if it differs. The result tells whether anything changed. The
 * Single forms compute that result at once, and isScheduled and allEventIds read the same lists.
 */
package app.calendar2

import app.entity5.Entity
import zalvero.instance.ZalveroInstance as AppInstance
import io.reactivex.Single
import preferences.PreferenceStore
import preferences.SharedPreferencesWrapper
import app.json.ShareHelper
import app.launcher.ActivityLauncher

class UserScheduleController(
    private val appInstance: AppInstance,
    private val userId: Int
) : SharedPreferencesWrapper(
    ShareHelper.getSharedPreferences2("PrefsScheduleController_$userId", appInstance)
), ScheduleController {

    private fun addToSchedule(e: Entity): Boolean {
        // The notification fires even when the id is already present and nothing is saved.
        ActivityLauncher.onScheduleChanged(e, isAdd = true)
        val id = e.id
        val categoryKey = e.type
        val ids = getEventIds(categoryKey)

        // Example: stored [3,5]; adding 5 gives [3,5], equal, so false. Adding 7 saves [3,5,7] and
        // returns true. A stored [3,3] with 3 added becomes [3], so it is saved and true.
        val newIds = (ids + id).distinct()
        return if (ids == newIds) {
            false
        } else {
            saveEventIds(categoryKey, newIds)
            true
        }
    }

    private fun removeFromSchedule(e: Entity): Boolean {
        ActivityLauncher.onScheduleChanged(e, isAdd = false)
        val id = e.id
        val categoryKey = e.type
        val ids = getEventIds(categoryKey)
        // Every occurrence of the id is removed; an absent id leaves the list equal, giving false.
        val newIds = ids.toMutableList().apply { removeAll { it == id } }
        return if (ids == newIds) {
            false
        } else {
            saveEventIds(categoryKey, newIds)
            true
        }
    }

    private fun saveEventIds(categoryKey: String, ids: List<Int>) {
        putValue(categoryKey, ids)
    }

    override fun registerEventSync(e: Entity) = addToSchedule(e)

    override fun unregisterEventSync(e: Entity) = removeFromSchedule(e)

    override fun registerEvent(e: Entity) = Single.just(registerEventSync(e))

    override fun unregisterEvent(e: Entity) = Single.just(unregisterEventSync(e))

    fun isScheduled(e: Entity): Boolean {
        val ids = getEventIds(e.type)
        return ids.contains(e.id)
    }

    // Stored event ids for every category key.
    val allEventIds: Map<String, List<Int>>
        get() = getAllKeys().map { it to getEventIds(it) }.toMap()

    fun getEventIds(categoryKey: String) = getIntList(categoryKey)
}
