/*
 * Builds the schedule section for a profile other than the current user's. A permission flag read
 * once at construction decides both which types the filter accepts and where entities come from.
 * With the flag, server JSON is turned into entity objects and then filled in from the local
 * schedule for the viewed entity's id. Without it, only local entities are used. createResult
 * titles the list with the profile's display name.
 */
package app.schedule.strategy

import app.action2.ActionFactory
import io.reactivex.Observable
import io.reactivex.Single
import app.entity5.ActionObject
import app.entity5.EntityObject
import app.entity5.Query
import app.type.match.ArrayTypeMatcher
import app.type.match.SingleTypeMatcher
import app.type.match.TypeMatcher
import model2.Entity
import app.network2.ApiManager
import parse.NgWrapper
import app.permissions.PermissionChecker
import app.profile3.Profile
import schedule3.ScheduleUtils
import app.section.WatchAllComponent

/**
 * User schedule
 */
class AnotherUserStrategy(viewObj: Query) : ScheduleStrategy(viewObj) {
    /**
     * Evaluated once per instance, so a later permission change affects only strategies created
     * afterwards.
     */
    private val manageAnyUserSchedule: Boolean = PermissionChecker.allowsGlobalFunction("manageAnyUserSchedule")

    override fun getFilter(): TypeMatcher {
        if (this.manageAnyUserSchedule) {
            // Meetings join events only under the same flag that switches loading to the server.
            return ArrayTypeMatcher("event", "meeting")
        }

        return SingleTypeMatcher("event")
    }

    override fun createResult(component: WatchAllComponent): ActionObject {

        val params = component.params

        val title = Profile(params.entity).displayName

        return ActionFactory.instance.eventsListAction(title, params.entitiesRaw)
    }

    /**
     * Returns null, where every other strategy here returns 5.
     */
    override fun getMaxItems(): Int? {
        return null
    }

    /**
     * With the permission the schedule is loaded from the server and completed with the local one,
     * otherwise only the local events and contests are used.
     */
    override fun loadEntities(params: Unit): Observable<List<EntityObject>> {
        return if (this.manageAnyUserSchedule) {
            ApiManager.current().getScheduleForUser(viewObj.entity.id)
                .map({ this.toEntityObjects(it) })
                .map({ this.replenishSchedule(it) })
                .toObservable()
        } else {
            // Single.just reads the local entities when loadEntities is called, not when the
            // Observable is subscribed; the stream emits that one list and completes.
            Single.just(ScheduleUtils.getLocalEventAndContestEntities(viewObj.entity.id)).toObservable()
        }
    }

    private fun toEntityObjects(list: List<com.google.gson.JsonObject>): List<EntityObject> {

        // Each server JSON object goes through the wrapper as type "user", and each result is
        // wrapped in an EntityObject in the wrapper's order.
        return NgWrapper.current()
            .fetchEntitiesOfType(list, "user", false)
            .map { EntityObject(it) }
    }

    private fun replenishSchedule(list: List<EntityObject>): List<EntityObject> {
        return ScheduleUtils.replenishServerScheduleWithLocalSchedule(viewObj.entity.id, list)
    }


    companion object
}
