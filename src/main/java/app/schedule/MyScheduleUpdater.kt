package app.schedule

import app.channel4.ComponentDataUpdater
import app.entity5.EntityObject
import app.schedule3.MyScheduleRepository
import b40.y_2

object MyScheduleUpdater :
    ComponentDataUpdater<List<EntityObject>>(cacheDuration = 30L) {

    override fun createDataSource(): y_2<List<EntityObject>> {
        return MyScheduleRepository.getInstance().getMyScheduleReplenished()
    }

    /**
     * Empty list, never null, when there is no schedule data.
     */
    override fun emptyData(): List<EntityObject> {
        return emptyList()
    }

    /**
     * Fixed name instead of the default class-and-hash string.
     */
    override fun toString() = "MyScheduleUpdater"
}
