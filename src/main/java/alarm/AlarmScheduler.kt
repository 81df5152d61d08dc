/*
 * Schedules and cancels one wake-up alarm per entity, ten minutes before its start, which
 * broadcasts the entity's id, type and name to EventScheduleBroadcastReceiver. Registering
 * computes the trigger time, builds a broadcast PendingIntent keyed by entity id and hands it to
 * AlarmManager. Unregistering rebuilds an equal PendingIntent so that AlarmManager.cancel matches
 * it.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.calendar2.ScheduleController
import app.entity5.Entity
import biz.i20.campuzcore.data.myschedule2.controller.alarm.EventScheduleBroadcastReceiver
import io.reactivex.Single
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * [ScheduleController] implementation that sets an alarm 10 minutes before
 * the event's start time.
 *
 * On firing, [EventScheduleBroadcastReceiver] receives a broadcast whose
 * extras carry the entity's info ([ScheduledEntityInfo]).
 */
class AlarmScheduler private constructor(
    private val alarmManager: AlarmManager,
    private val context: Context
) : ScheduleController {

    companion object {
        fun create(ctx: Context): AlarmScheduler {
            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            return AlarmScheduler(alarmManager, ctx)
        }

        /**
         * Start comes from the first layer record, else the "dateStart" field. For example, start
         * 10:30 gives 10:20, returned as epoch millis only while it is still in the future; at
         * 10:25 the result is null. Multiplying seconds by 1000 drops sub-second precision.
         */
        private fun computeTriggerMillis(entity: Entity): Long? {
            val startTime = entity.getLayerRecords()?.firstOrNull()?.start
                ?: entity.getDateTimeOffset("dateStart")
            val notificationTime = startTime.minusMinutes(10)
            val now = ZonedDateTime.now()
            // Result is not used.
            Duration.between(notificationTime, now)

            return if (notificationTime > now) {
                notificationTime.toEpochSecond() * 1000
            } else {
                null
            }
        }
    }

    // region ScheduleController

    override fun registerEventSync(e: Entity): Boolean {
        return scheduleAlarm(e)
    }

    override fun unregisterEventSync(e: Entity): Boolean {
        return cancelAlarm(e)
    }

    override fun registerEvent(e: Entity): Single<Boolean> {
        // Single.just evaluates its argument immediately, so the alarm is set when registerEvent
        // is called, not on subscription.
        return Single.just(registerEventSync(e))
    }

    override fun unregisterEvent(e: Entity): Single<Boolean> {
        return Single.just(unregisterEventSync(e))
    }

    // endregion

    private fun scheduleAlarm(entity: Entity): Boolean {
        // A null trigger means the start is less than ten minutes away or already past, so nothing
        // is scheduled and the result is false.
        val triggerMillis = computeTriggerMillis(entity) ?: return false

        val pendingIntent = buildPendingIntent(entity)

        // Setting an alarm with a PendingIntent equal to an existing one replaces that entity's
        // earlier alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerMillis, pendingIntent)
        return true
    }

    private fun buildPendingIntent(entity: Entity): PendingIntent {
        val info = ScheduledEntityInfo(entity)

        val intent = Intent(context, EventScheduleBroadcastReceiver::class.java).apply {
            putExtra(ScheduledEntityInfo.EXTRA_ENTITY_ID, info.id)
            putExtra(ScheduledEntityInfo.EXTRA_ENTITY_TYPE, info.type)
            putExtra(ScheduledEntityInfo.EXTRA_ENTITY_NAME, info.name)
        }

        // Extras are not part of PendingIntent matching, so the entity id and receiver class
        // decide identity. FLAG_UPDATE_CURRENT refreshes the extras of a match.
        return PendingIntent.getBroadcast(
            context,
            // Use entity id as requestCode so multiple entities don't collide.
            entity.id,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun cancelAlarm(entity: Entity): Boolean {
        val pendingIntent = buildPendingIntent(entity)
        alarmManager.cancel(pendingIntent)
        // Reports true whether or not an alarm existed.
        return true
    }
}
