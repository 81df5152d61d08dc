package schedule3

import accessfilter.EntityStore
import app.entity5.EntityObject

/** A user's schedule as the device knows it: the events and contests stored with the user. */
object ScheduleUtils {

    /** The events and contests related to the stored user; empty when the user is not stored. */
    fun getLocalEventAndContestEntities(userId: Int): List<EntityObject> {
        val user = EntityStore.findEntity("user", userId) ?: return emptyList()
        return user.getRelatedWithTypes("event", "contest")
    }

    /**
     * Server entries come first, then the local entries the server list does not hold (each
     * server entry drops one equal local entry).
     */
    fun replenishServerScheduleWithLocalSchedule(userId: Int, scheduleFromServer: List<EntityObject>): List<EntityObject> {
        val local = getLocalEventAndContestEntities(userId).toMutableList()
        scheduleFromServer.forEach { fromServer ->
            local.firstOrNull { it == fromServer }?.let { local.remove(it) }
        }
        return scheduleFromServer + local
    }
}
