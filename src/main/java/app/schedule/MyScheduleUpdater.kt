/*
 * A singleton updater that loads the replenished schedule from MyScheduleRepository. It passes a
 * 30-second threshold to ComponentDataUpdater and uses an empty list as its empty value.
 */
package app.schedule

import app.channel4.ComponentDataUpdater
import app.entity5.EntityObject
import app.schedule3.MyScheduleRepository
import io.reactivex.Single

object MyScheduleUpdater :
    ComponentDataUpdater<List<EntityObject>>(updateThresholdSeconds = 30L) {

    override fun createDataSource(): Single<List<EntityObject>> {
        return MyScheduleRepository.getInstance().getMyScheduleReplenished()
    }

    override fun emptyData(): List<EntityObject> {
        return emptyList()
    }

    override fun toString() = "MyScheduleUpdater"
}
