/*
 * Schedule strategy for a section. It lists only the events related to the viewed entity, with the
 * same title source and 5-item result as PlaceStrategy. Contests are left out because relTypes
 * holds just "event", and that same list drives both the filter and the lookup.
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
 * Schedule of the events related to a section
 */
class SectionStrategy(viewObj: Query) : ScheduleStrategy(viewObj) {
    override fun getFilter(): TypeMatcher {
        return ArrayTypeMatcher(relTypes)
    }

    override fun createResult(component: WatchAllComponent): ActionObject {

        val params = component.params

        // The title comes from reading the entity through Venue, as in PlaceStrategy.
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
        private val relTypes = listOf("event")

    }
}
