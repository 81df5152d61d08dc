package app.schedule.strategy

import app.entity.EntityGenerator
import app.entity5.Query
import app.entity5.ActionObject
import app.section.WatchAllComponent

/**
 * Strategy for creating view component
 */
abstract class ScheduleStrategy(protected val viewObj: Query) : EntityGenerator {

    /**
     * Only MyScheduleStrategy overrides this, and it always returns true; every other strategy
     * keeps the inherited check.
     */
    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    abstract fun createResult(component: WatchAllComponent): ActionObject

    companion object Factory {

        /**
         * Picks the strategy from the "strategy" key. Any other value, including a missing one,
         * falls back to EventContestStrategy.
         */
        fun create(viewComponentObject: Query): ScheduleStrategy {

            val strategy = viewComponentObject.getString("strategy")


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
     * Nullable: AnotherUserStrategy returns null, while every other strategy returns 5.
     */
    abstract fun getMaxItems(): Int?
}
