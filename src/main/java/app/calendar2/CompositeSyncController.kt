/*
 * Fans each schedule operation out to a list of ScheduleController implementations and merges
 * their answers into one Boolean that is true when any of them reports success. The blocking
 * variants call every sub-controller in list order before combining. The Single variants zip the
 * sub-controllers' Singles and combine once all have succeeded. The companion builds different
 * lists, calendar only, reminders plus calendar, or the full set, dropping sub-controllers whose
 * factories return null.
 */
package app.calendar2

import alarm.AlarmScheduler
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import app.paging.getScreenOrAppContext
import io.reactivex.Single
import biz.i20.campuzcore.saas.ZalveroServerInfoStorage
import app.entity5.EntityObject
import zalvero.instance.ZalveroInstance
import io.reactivex.functions.Function

class CompositeSyncController private constructor(
    private val subControllers: List<ScheduleController>
) : ScheduleController {

    // Combines the sub-controller results: true if any of them succeeded.
    private val zipper = Function<Array<Any?>, Boolean> { res ->
        res.map { it as Boolean }.reduce { a, b -> a || b }
    }

    /**
     * map runs before any, so every sub-controller is called even after one has returned true.
     */
    override fun registerEventSync(entity: EntityObject) =
        subControllers.map { it.registerEventSync(entity) }.any { it }

    override fun unregisterEventSync(entity: EntityObject) =
        subControllers.map { it.unregisterEventSync(entity) }.any { it }

    override fun registerEvent(entity: EntityObject): Single<Boolean> {
        // Single.zip needs at least one source, so an empty list answers false directly.
        if (subControllers.isEmpty()) return Single.just(false)
        return Single.zip(subControllers.map { it.registerEvent(entity) }, zipper)
    }

    override fun unregisterEvent(entity: EntityObject): Single<Boolean> {
        if (subControllers.isEmpty()) return Single.just(false)
        return Single.zip(subControllers.map { it.unregisterEvent(entity) }, zipper)
    }

    companion object CompositeControllerFactory {
        /**
         * Returns the companion itself.
         */
        val factory get() = this

        /** The controller of the signed-in user's schedule. */
        @CheckResult
        fun create(activity: AppCompatActivity?): ScheduleController = createDefault(activity)

        /** The device calendar entries of the user (0 for anonymous events). */
        @CheckResult
        fun create(activity: AppCompatActivity?, appInstance: ZalveroInstance, userId: Int): ScheduleController =
            createCalendarOnly(activity, appInstance, userId)

        /** The reminders and device calendar entries of the user. */
        @CheckResult
        fun createForUser(activity: AppCompatActivity?, appInstance: ZalveroInstance, userId: Int): ScheduleController =
            createWithCalendar(activity, appInstance, userId)

        /**
         * Holds at most one controller; when calendar sync is disabled for the instance the list
         * is empty and every call answers false.
         */
        @CheckResult
        fun createCalendarOnly(
            activity: AppCompatActivity?,
            appInstance: ZalveroInstance,
            userId: Int
        ): ScheduleController {
            return CompositeSyncController(
                listOfNotNull(
                    CalendarSyncController.createAlways(activity, appInstance, userId)
                )
            )
        }

        /**
         * The calendar part also depends on the local setting through createIfAvailable;
         * AlarmScheduler is included whenever its factory returns non-null.
         */
        @CheckResult
        fun createWithCalendar(
            activity: AppCompatActivity?,
            appInstance: ZalveroInstance,
            userId: Int
        ): ScheduleController {
            return CompositeSyncController(listOfNotNull(
                AlarmScheduler.create(activity ?: getScreenOrAppContext()),
                CalendarSyncController.createIfAvailable(activity, appInstance, userId)
            ))
        }

        @CheckResult
        fun createDefault(activity: AppCompatActivity? = null): ScheduleController {
            // Uses the stored server info as the instance and the user it creates for userId.
            val appInstance = ZalveroServerInfoStorage.serverInfoModel
            return createFull(activity, appInstance, appInstance.createUser().userId)
        }

        @CheckResult
        fun createFull(
            activity: AppCompatActivity?,
            appInstance: ZalveroInstance,
            userId: Int
        ): ScheduleController {
            val userController = UserScheduleController(
                appInstance,
                userId
            )
            val anonymousController = AnonymousScheduleController(appInstance)
            // List order sets the order of the blocking calls: user, AlarmScheduler, device
            // calendar, favorites, anonymous.
            return CompositeSyncController(
                listOfNotNull(
                    userController,
                    AlarmScheduler.create(activity ?: getScreenOrAppContext()),
                    CalendarSyncController.createIfAvailable(activity, appInstance, userId),
                    FavoriteEventController.create(appInstance),
                    anonymousController
                )
            )
        }
    }
}
