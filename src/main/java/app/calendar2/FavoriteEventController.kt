/*
 * Sends schedule additions and removals to the server through ApiManager and returns them as
 * Singles. Only entities of type "event" reach the network; other types, and a userId of 0, give
 * false without a request. Before each call, any subscription tracked under the entity's tag is
 * disposed and dropped. When the returned Single ends or is disposed, doFinally removes that tag
 * again. The sync methods always return false, so this controller works only through its Single
 * forms.
 */
package app.calendar2

import app.network2.ApiManager
import app.disposable.DefaultTrackable
import app.disposable.Trackable
import app.entity5.Entity
import zalvero.instance.ZalveroInstance as AppInstance
import io.reactivex.Single
import app.util2.throwErrorsIfExists
import app.session.UserManager
import timber.log.Timber

class FavoriteEventController private constructor(
    private val api: ApiManager,
    private val um: UserManager,
) : Trackable by DefaultTrackable(), ScheduleController {

    companion object {
        /**
         * Wires the controller to the instance's store and to a user manager created from it.
         */
        fun create(appInstance: AppInstance) =
            FavoriteEventController(appInstance.provideStore(), appInstance.createUser())
    }

    private fun addEventOnMySchedule(userId: Int, eventId: Int): Single<Boolean> {
        // A userId of 0 counts as no user, so no request is made.
        return if (userId == 0) {
            Single.just(false)
        } else {
            api.addEventToMySchedule(eventId)
                .throwErrorsIfExists()
                .doOnSuccess {
                    // Логгируем удачное добавление в расписание
                    Timber.d("$eventId успешно добавлен в расписание на сервере")
                }
                .map { true }
        }

    }

    private fun removeFromSchedule(userId: Int, eventId: Int): Single<Boolean> {
        return if (userId == 0) {
            Single.just(false)
        } else {
            api.removeEventFromMySchedule(eventId)
                .throwErrorsIfExists()
                .map { true }
        }

    }

    // Disposes and forgets a pending request for this entity, if any.
    private fun disposeTagged(e: Entity): Boolean {
        val tag = createTagFor(e)
        // Returns false when nothing is tracked under this entity's tag.
        val disposable = subscriptions[tag] ?: return false
        disposable.dispose()
        subscriptions.remove(tag)
        return true
    }

    override fun registerEventSync(e: Entity) = false

    override fun unregisterEventSync(e: Entity) = false

    override fun registerEvent(e: Entity): Single<Boolean> {
        val eventType = e.type
        disposeTagged(e)
        // disposeTagged and the um.userId read happen at call time, even if the Single is never
        // subscribed. Example: type "event", id 42 calls addEventOnMySchedule(userId, 42); any
        // other type gives false.
        return (if (eventType == "event") {
            addEventOnMySchedule(um.userId, e.id)
        } else Single.just(false)).doFinally { subscriptions.remove(createTagFor(e)) }
    }

    override fun unregisterEvent(e: Entity): Single<Boolean> {
        val eventType = e.type
        disposeTagged(e)
        return (if (eventType == "event") removeFromSchedule(um.userId, e.id) else Single.just(
            false
        )).doFinally {
            // doFinally runs after success, error or disposal, so the tag never outlives the
            // request.
            subscriptions.remove(
                createTagFor(e)
            )
        }
    }

    /**
     * Example: type "event", id 42 gives "favorite_tag_event_42".
     */
    private fun createTagFor(event: Entity) = "favorite_tag_${event.type}_${event.id}"
}
