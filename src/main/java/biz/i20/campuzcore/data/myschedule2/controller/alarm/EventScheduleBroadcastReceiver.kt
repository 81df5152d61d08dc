/*
 * Handles an alarm broadcast for a scheduled entity by finding that event and, if the user may see
 * it, posting a reminder notification. onReceive starts the chain only for a positive id while the
 * add-to-schedule notification setting is on. findScheduledEvent searches the schedule fetched
 * from the server first, and uses the local EntityStore when the server has no match or the
 * request fails. showIfEligible then decides whether to show it, and showNotification builds an
 * EventReminderPush named from the intent or the stored entity.
 */
package biz.i20.campuzcore.data.myschedule2.controller.alarm

import accessfilter.EntityStore
import alarm.ScheduledEntityInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.entity5.Entity
import app.permissions.PermissionChecker
import app.push.NotificationHelper
import app.push2.EventReminderPush
import app.schedule3.MyScheduleAssembler
import app.session.UserManager
import app.settings.SettingsManager
import io.reactivex.Single
import app.launcher.ActivityLauncher
import common.MaybeModel
import log.logError
import log.logErrorWithMessage

class EventScheduleBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(ctx: Context, intent: Intent) {
        // A missing id extra yields 0, which the id > 0 check below rejects.
        val id: Int = intent.getIntExtra("EXTRA_ENTITY_ID", 0)
        val type = intent.getStringExtra("EXTRA_ENTITY_TYPE") ?: ""

        // Any error left after the local fallback becomes an empty result through emptyOnError, so
        // nothing is posted.
        if (id > 0 && SettingsManager.instance().isNotificationOnAddToSchedule2)
            findScheduledEvent(id, type)
                .onErrorReturn(::emptyOnError)
                .subscribe({ onEventResolved(ctx, intent, it) }, ::logError)
                .isDisposed()

    }

    private fun onEventResolved(ctx: Context, intent: Intent, maybeEvent: MaybeModel<Entity>) {
        showIfEligible(ctx, intent, maybeEvent)
    }

    private fun showIfEligible(context: Context, intent: Intent, maybeEvent: MaybeModel<Entity>) {
        maybeEvent.value?.let {
            // && binds tighter than ||, so a launchable entity is always shown; otherwise it must
            // relate to the current user and showPushOnUserSession must be allowed.
            if (ActivityLauncher.canLaunch(it)
                || it.hasRelation("user", UserManager.instance().userId)
                && PermissionChecker.instance.allowsGlobalFunction("showPushOnUserSession")
            ) {
                showNotification(context, intent, it.id, it.type)
            }
        }
    }


    private fun findScheduledEvent(id: Int, type: String): Single<MaybeModel<Entity>> = eventExistsOnServer(id, type)
        .map { maybeEvent -> maybeEvent.keepServerOrLocal(id, type) }
        .onErrorReturn { throwable -> fallbackToLocal(id, type, throwable) }


    private fun MaybeModel<Entity>.keepServerOrLocal(id: Int, type: String)
            : MaybeModel<Entity> =
        if (isPresent()) this else eventExistsLocal(id, type)


    private fun fallbackToLocal(id: Int, type: String, throwable: Throwable)
            : MaybeModel<Entity> =
        eventExistsLocal(id, type)


    private fun eventExistsLocal(id: Int, type: String): MaybeModel<Entity> =
        MaybeModel(
            EntityStore.createWrapper()
                .findEntityByTypeAndId(type, id)
                ?.let { Entity(it) })

    private fun eventExistsOnServer(id: Int, type: String): Single<MaybeModel<Entity>> {
        return MyScheduleAssembler.current()
            .getMyScheduleFromServer()
            .map { entities -> entities.firstMatchingEvent(id, type) }
    }

    /**
     * An empty list or no match gives an empty MaybeModel, which keepServerOrLocal then replaces
     * with the local lookup.
     */
    private fun List<Entity>.firstMatchingEvent(id: Int, type: String) =
        MaybeModel(this.firstOrNull {
            it.id == id && it.typeIs(type)
        })

    private fun showNotification(
        context: Context,
        intent: Intent,
        id: Int,
        type: String
    ) {
        val name = getEntityName(intent)
        val scheduledEvent = ScheduledEntityInfo(id, type, name)
        val push = EventReminderPush
            .create(context, scheduledEvent)
        val notification = push.buildNotification(context)
        NotificationHelper.postNotification(context, notification)
    }

    /**
     * Prefers the EXTRA_ENTITY_NAME extra, then the name field of the stored entity, and otherwise
     * returns an empty string; id and type are read from the intent again rather than taken from
     * the resolved entity.
     */
    private fun getEntityName(intent: Intent): String {
        val id = intent.getIntExtra("EXTRA_ENTITY_ID", 0)
        val type = intent.getStringExtra("EXTRA_ENTITY_TYPE")
        var name: String? = intent.getStringExtra("EXTRA_ENTITY_NAME")
        if (name == null) {
            val e = EntityStore.findEntity(type, id)
            name = e?.getString("name")
        }
        return name ?: ""
    }

    private fun emptyOnError(it: Throwable): MaybeModel<Entity> {
        logErrorWithMessage(it, "Some error, return true")
        return MaybeModel(null)
    }

}
