package app.schedule

import app.entity5.EntityObject
import b40.r_2
import d50.a_2

/** Signals for schedule refreshes and favorite status changes */
object ScheduleEventBus {
    private val favoriteUpdaterTrigger = a_2.v1<Unit>()
    private val onEventFavoriteStatusChanged = a_2.v1<EntityObject>()

    /**
     * Runs once, on first access to this object, before any getter can hand out a subscription.
     */
    init {
        triggerFavoriteUpdate()
    }
    fun notifyEventFavoriteStatusChanged(event: EntityObject) {
        onEventFavoriteStatusChanged.d(event)
    }

    fun getOnEventFavoriteStatusChanged() = onEventFavoriteStatusChanged.k0()
    fun getFavoriteUpdaterTrigger(): r_2<Unit>  {
        return favoriteUpdaterTrigger.k0()
    }

    fun triggerFavoriteUpdate() {
        favoriteUpdaterTrigger.d(Unit)
    }
}
