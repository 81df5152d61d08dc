/*
 * Holds two process-wide signals as BehaviorSubjects, which replay their latest value to each new
 * subscriber. Both are exposed read-only through hide.
 */
package app.schedule

import app.entity5.EntityObject
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Signals for schedule refreshes and favorite status changes */
object ScheduleEventBus {
    private val favoriteUpdaterTrigger = BehaviorSubject.create<Unit>()
    private val onEventFavoriteStatusChanged = BehaviorSubject.create<EntityObject>()

    init {
        // Seeds the trigger so that every subscriber receives one Unit as soon as it subscribes.
        triggerFavoriteUpdate()
    }
    fun notifyEventFavoriteStatusChanged(event: EntityObject) {
        // Any later subscriber receives this entity as the latest change.
        onEventFavoriteStatusChanged.onNext(event)
    }

    fun getOnEventFavoriteStatusChanged() = onEventFavoriteStatusChanged.hide()
    fun getFavoriteUpdaterTrigger(): Observable<Unit>  {
        return favoriteUpdaterTrigger.hide()
    }

    fun triggerFavoriteUpdate() {
        favoriteUpdaterTrigger.onNext(Unit)
    }
}
