package app.schedule3

import accessfilter.EntityStore
import app.entity5.Entity
import app.entity5.EntityObject
import app.events2.EventOverlap
import app.session.UserTagManager
import io.reactivex.Single

/**
 * The user's schedule as kept on the device: the entities marked favorite and found in the local
 * store, and the time check run when one more event is liked.
 */
object BaseMessageBinding {

    val entities: List<EntityObject>
        get() = UserTagManager.getCurrent().getFavoriteEntries()
            .mapNotNull { (type, id) -> EntityStore.findEntity(type, id) }

    val schedule: List<EntityObject> get() = entities

    /** Emits true when the event's time is taken by another event of the schedule. */
    fun likeEvent(event: Entity): Single<Boolean> = Single.fromCallable {
        val others = entities.filter { it.isType("event") && !(it.id == event.id && it.isType(event.type)) }
        EventOverlap.conflictsWithAny(event, others)
    }
}
