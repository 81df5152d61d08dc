/*
 * Fallback schedule strategy that shows the events and contests related to the viewed entity. It
 * titles the list with the generic events string and returns 5 from getMaxItems. relTypes feeds
 * both the filter and the related-entity lookup, so the two always use the same types.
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
import app.res.StringResources
import app.section.WatchAllComponent

/**
 * Strategy for create view component
 */
class EventContestStrategy(viewObj: Query) : ScheduleStrategy(viewObj) {

    override fun getFilter(): TypeMatcher {
        return ArrayTypeMatcher(relTypes)
    }

    override fun createResult(component: WatchAllComponent): ActionObject {

        val title = component.getString(StringResources.events)

        return ActionFactory.instance.eventsListAction(title, component.params.entitiesRaw)
    }


    override fun getMaxItems(): Int? {
        return 5
    }

    override fun loadEntities(params: Unit): Observable<List<EntityObject>> {
        // The related entities are read when this method runs; Single.just only hands that list
        // once to each subscriber.
        return Single.just(viewObj.entity.getRelatedWithTypes(*relTypes.toTypedArray())).toObservable()
    }

    companion object {
        private val relTypes = listOf("event", "contest")
    }
}
