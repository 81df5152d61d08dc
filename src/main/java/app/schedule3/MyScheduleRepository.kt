/*
 * Loads the user's schedule from the server, records it through MyScheduleSynchronizer and can
 * merge it with locally held entities. Each fetch maps the response data to JSON objects, parses
 * them with the instance's parser and wraps each result in an EntityObject, returning a Single.
 */
package app.schedule3

import accessfilter.EntityStore
import app.calendar3.MyScheduleSynchronizer
import app.entity5.EntityObject
import app.instances.ZalveroInstanceCache
import app.network2.ApiManager
import zalvero.instance.ZalveroInstance as AppInstance
import io.reactivex.Single

class MyScheduleRepository(private val zalveroInstance: AppInstance) {

    private val api: ApiManager = zalveroInstance.provideStore()
    private val cache: EntityStore = zalveroInstance.createEventBus()

    /**
     * The companion is a ZalveroInstanceCache whose factory builds a repository for a given
     * instance.
     */
    companion object : ZalveroInstanceCache<MyScheduleRepository>({ MyScheduleRepository(it) })

    fun getLocalSchedule(): List<EntityObject> {
        // Returns a copy, so callers can change the list without touching
        // BaseMessageBinding.schedule.
        return BaseMessageBinding.schedule.toMutableList()
    }

    fun getMyScheduleReplenished(): Single<List<EntityObject>> {
        return this.getMyScheduleFromServer()
            .map { events -> this.replenishServerScheduleWithLocalSchedule2(events) }
    }

    fun getMyScheduleFromServer(): Single<List<EntityObject>> {
        return api.getMySchedule()
            .map { response -> zalveroInstance.parser().parseEntitiesOutside(response.data.map { it.asJsonObject }, "") }
            .map { events -> events.map { EntityObject(it) } }
            .doOnSuccess { events ->
                val currentUserId = zalveroInstance.userManager().userId
                // Runs only on success, with the user id read at that moment, before subscribers
                // receive the list.
                MyScheduleSynchronizer.getBy(zalveroInstance).synchronizeWithObjectsFromServer(events, currentUserId)
            }
    }

    fun loadGeneralSchedule(events: List<String>, envIds: List<Int>): Single<List<EntityObject>> {
        return api.getMyGeneralSchedule(events, envIds)
                .map { response -> zalveroInstance.parser().fetchEntities(response.data.map { it.asJsonObject }, "", false) }
                .map { events -> events.map { EntityObject(it) } }
    }

    /**
     * Server entities come first, followed by every entry of BaseMessageBinding.entities not equal
     * to one of them; server [A, B] and local [B, C] give [A, B, C]. Each server entity removes at
     * most one matching local entry.
     */
    private fun replenishServerScheduleWithLocalSchedule2(scheduleFromServer: List<EntityObject>): List<EntityObject> {
        val inTheBase = BaseMessageBinding.entities.toMutableList()

        scheduleFromServer.forEach { entityFromServer ->
            val toDelete = inTheBase.firstOrNull { it == entityFromServer }
            toDelete?.let { inTheBase.remove(it) }
        }

        return scheduleFromServer + inTheBase
    }
}

/** The repository under the name the alarm receiver uses. */
typealias MyScheduleAssembler = MyScheduleRepository
