/*
 * Schedule strategy for the signed-in user. Its entities come from the schedule manager's own
 * schedule with contests rather than from the viewed entity, and the filter accepts meetings,
 * events and contests.
 */
package app.schedule.strategy

import app.action2.ActionFactory
import io.reactivex.Observable
import app.entity5.ActionObject
import app.entity5.EntityObject
import app.entity5.Query
import app.type.match.ArrayTypeMatcher
import app.type.match.TypeMatcher
import app.res.StringResources
import app.schedule3.ScheduleManager as MySchedule
import app.section.WatchAllComponent

/**
 * Schedule of the current user
 */
class MyScheduleStrategy(viewObj: Query) : ScheduleStrategy(viewObj) {


    override fun getFilter(): TypeMatcher {
        return ArrayTypeMatcher("meeting", "event", "contest")
    }

    override fun createResult(component: WatchAllComponent): ActionObject {

        val title = component.getString(StringResources.my_calendar)
        // Unlike the other strategies, the action carries only the title, not the component's raw
        // entities.
        return ActionFactory.instance.myScheduleDateAction(title)
    }

    override fun getMaxItems(): Int? {
        return 5
    }

    override fun loadEntities(params: Unit): Observable<List<EntityObject>> {
        return MySchedule.current().myScheduleWithContests.toObservable()
    }


    /**
     * Returns the same value as the base implementation.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    companion object
}
