/*
 * Declares the schedule contract of synchronous Boolean forms and Single forms for adding and
 * removing an entity, with Async aliases that delegate to the Single forms.
 */
package app.calendar2

import app.entity5.Entity
import io.reactivex.Single

interface ScheduleController {
    fun registerEventSync(e: Entity): Boolean
    fun unregisterEventSync(e: Entity): Boolean
    fun registerEvent(e: Entity): Single<Boolean>
    fun unregisterEvent(e: Entity): Single<Boolean>

    /** The Single forms under the names some callers use. */
    fun registerEventAsync(e: Entity): Single<Boolean> = registerEvent(e)
    fun unregisterEventAsync(e: Entity): Single<Boolean> = unregisterEvent(e)
}
