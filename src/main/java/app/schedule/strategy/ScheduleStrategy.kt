/*
 * Base for the schedule strategies and their factory. It adapts each subclass to EntityGenerator:
 * the content type is the subclass filter, generate delegates to loadEntities, and canLoadMore is
 * fixed at false. The companion picks a subclass from the query's "strategy" string, and each
 * subclass supplies createResult to turn a component into an action.
 */
package app.schedule.strategy

import app.entity.EntityGenerator
import app.entity5.Query
import app.entity5.ActionObject
import app.entity5.EntityObject
import app.type.match.TypeMatcher
import io.reactivex.Observable
import app.section.WatchAllComponent

/**
 * Strategy for creating view component
 */
abstract class ScheduleStrategy(protected val viewObj: Query) : EntityGenerator {

    open fun isEnabled(): Boolean {
        return true
    }

    /** The strategies name the source's parts getFilter and loadEntities; a strategy has no paging. */
    abstract fun getFilter(): TypeMatcher

    abstract fun loadEntities(params: Unit): Observable<List<EntityObject>>

    override fun getContentType(): TypeMatcher = getFilter()

    override fun generate(params: Unit): Observable<List<EntityObject>> = loadEntities(params)

    override fun canLoadMore() = false

    abstract fun createResult(component: WatchAllComponent): ActionObject

    companion object FACTORY {

        fun create(viewComponentObject: Query): ScheduleStrategy {

            val strategy = viewComponentObject.getString("strategy")


            // Any value other than the four listed yields EventContestStrategy; for example
            // "venue" gives the event and contest list, not PlaceStrategy.
            when (strategy) {
                "user_me" -> return MyScheduleStrategy(viewComponentObject)
                "place" -> return PlaceStrategy(viewComponentObject)
                "user_another" -> return AnotherUserStrategy(viewComponentObject)
                "section" -> return SectionStrategy(viewComponentObject)

                else -> return EventContestStrategy(viewComponentObject)
            }
        }
    }

    /**
     * The subclasses shown return either 5 or null here.
     */
    abstract fun getMaxItems(): Int?
}
