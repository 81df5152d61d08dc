/*
 * Reminder pushes carry a ScheduledEntityInfo whose name is also the notification text. create
 * fills in the app's notification title; toJson stores the entity id, type and name, and parseJson
 * rebuilds the same info from them.
 */
package app.push2

import alarm.ScheduledEntityInfo
import android.content.Context
import app.entity5.ActionObject
import app.push.NotificationHelper
import app.push.PushHandler
import app.res.StringResources
import com.google.gson.JsonObject
import io.reactivex.Maybe

/**
 * The local reminder for an entity in the user's schedule; its notification opens the entity.
 */
class EventReminderPush(
    title: String?,
    val info: ScheduledEntityInfo
) : PushMessage(title, info.name, null, null, null, null) {

    /**
     * The id depends only on the entity id and type, so a later reminder for the same entity
     * replaces the earlier notification; id 7 with type "event" hashes "EVENT_REMINDER_7_event".
     */
    override val notificationId: Int
        get() = ("EVENT_REMINDER_" + info.id + "_" + info.type).hashCode()

    override fun toActionObject(): Maybe<ActionObject> =
        NotificationHelper.loadAction(info.id, info.type).toMaybe()

    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("PARAM_TYPE", FACTORY.type)
        addProperty("PARAM_TITLE", title)
        addProperty("PARAM_ENTITY_ID", info.id)
        addProperty("PARAM_ENTITY_TYPE", info.type)
        addProperty("PARAM_ENTITY_NAME", info.name)
    }

    companion object FACTORY : PushHandler<EventReminderPush>("EVENT_REMINDER") {
        fun create(context: Context, info: ScheduledEntityInfo) =
            EventReminderPush(context.getString(StringResources.notification_title), info)

        override fun parseJson(json: JsonObject): EventReminderPush? {
            if (json.get("PARAM_TYPE")?.asString != type) return null
            val id = json.get("PARAM_ENTITY_ID")?.asInt ?: return null
            val entityType = json.get("PARAM_ENTITY_TYPE")?.asString ?: return null
            // A missing id or type rejects the JSON, but a missing name becomes an empty string.
            val name = json.get("PARAM_ENTITY_NAME")?.asString.orEmpty()
            return EventReminderPush(json.get("PARAM_TITLE")?.takeIf { !it.isJsonNull }?.asString, ScheduledEntityInfo(id, entityType, name))
        }
    }
}
