/*
 * Schedule strategy for a venue. It lists the events and contests related to the viewed entity,
 * titles the list with the entity's name read through Venue, and returns 5 from getMaxItems. The
 * shared relTypes list keeps the filter and the lookup on the same types.
 */
package app.schedule.strategy

import app.action2.ActionFactory
import io.reactivex.Observable
import io.reactivex.Single
import app.entity5.ActionObject
import app.entity5.EntityObject
import app.entity5.Query
import app.type.match.ArrayTypeMatcher
import app.type.match.TypeMatcher
import app.place2.Venue
import app.section.WatchAllComponent

/**
 * Schedule for a place (e.g. schedule for all events in a given place)
 */
class PlaceStrategy(viewObj: Query) : ScheduleStrategy(viewObj) {
    override fun getFilter(): TypeMatcher {
        return ArrayTypeMatcher(relTypes)
    }

    override fun createResult(component: WatchAllComponent): ActionObject {

        val params = component.params

        // params.entity is wrapped as a Venue only to read its name; the raw entities go on to the
        // action unchanged.
        val title = Venue(params.entity).name

        return ActionFactory.instance.eventsListAction(title, params.entitiesRaw)
    }

    override fun getMaxItems(): Int? {
        return 5
    }

    override fun loadEntities(params: Unit): Observable<List<EntityObject>> {
        return Single.just(viewObj.entity.getRelatedWithTypes(*relTypes.toTypedArray())).toObservable()
    }

    companion object {
        private val relTypes = listOf("event", "contest")

    }
}
