/*
 * Builds a channel-message push from a system push intent in parseIntent, or rebuilds one from its
 * own JSON in parseJson; both paths end with the same constructor call, keyed by channel id.
 * toJson writes the keys that parseJson reads back, so the two must change together. The
 * notification tap resolves through toActionObject.
 */
package app.push2

import android.content.Intent
import app.entity5.ActionObject
import app.json.JsonParser
import app.push.NotificationHelper
import app.push.PushHandler
import com.google.gson.JsonObject
import io.reactivex.Maybe

/**
 * A new message in a channel. An open channel refreshes on it; otherwise its notification opens
 * the channel screen.
 */
class ChannelMessagePush(
    title: String?,
    message: String?,
    val channelId: Int
) : PushMessage(title, message, null, null, null, null) {

    /**
     * The action is looked up by the channel id, with the fixed entity type "channel".
     */
    override fun toActionObject(): Maybe<ActionObject> =
        NotificationHelper.loadAction(channelId, "channel").toMaybe()

    override fun toJson(): JsonObject = JsonObject().apply {
        addProperty("PARAM_TYPE", FACTORY.type)
        addProperty("PARAM_TITLE", title)
        addProperty("PARAM_MESSAGE", message)
        addProperty("PARAM_CHANNEL_ID", channelId)
    }

    companion object FACTORY : PushHandler<ChannelMessagePush>("CHANNEL_MESSAGE") {
        fun create(channelId: Int) = ChannelMessagePush(null, null, channelId)

        /**
         * The push's params name the channel as their entity, for example
         * {"info": "…", "component": {"entity": {"id": 5, "type": "channel"}}}.
         */
        override fun parseIntent(intent: Intent): ChannelMessagePush? {
            val params = intent.getStringExtra("params") ?: return null
            // Params that are not valid JSON give null here instead of an exception.
            val json = runCatching { JsonParser.fromJson(params, JsonObject::class.java) }.getOrNull() ?: return null
            val entity = json.getAsJsonObject("component")?.getAsJsonObject("entity") ?: return null
            // Only a "channel" entity is accepted; for example {"id": 5, "type": "event"} gives
            // null.
            if (entity.get("type")?.asString != "channel") return null
            val channelId = entity.get("id")?.asInt ?: return null
            // The two texts fall back in opposite orders: the title prefers the intent's "title"
            // extra, while the message prefers the JSON "info" field.
            val title = intent.getStringExtra("title") ?: json.get("envTitle")?.asString
            val message = json.get("info")?.asString ?: intent.getStringExtra("body")
            return ChannelMessagePush(title, message, channelId)
        }

        override fun parseJson(json: JsonObject): ChannelMessagePush? {
            if (json.get("PARAM_TYPE")?.asString != type) return null
            val channelId = json.get("PARAM_CHANNEL_ID")?.asInt ?: return null
            // Gson stores a null title or message from toJson as JSON null, and asString would
            // throw on it, so JSON null is read as null.
            return ChannelMessagePush(
                json.get("PARAM_TITLE")?.takeIf { !it.isJsonNull }?.asString,
                json.get("PARAM_MESSAGE")?.takeIf { !it.isJsonNull }?.asString,
                channelId
            )
        }
    }
}
