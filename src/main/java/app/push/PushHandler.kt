/*
 * Base for push parsers, each tagged with a type string. A parser may recognize an intent, a
 * remote message or JSON, and returns null when it does not. The companion tries a fixed handler
 * list in order and keeps the first non-null result. By default a remote message is converted to
 * an intent, so parsers that override only parseIntent also handle remote messages.
 */
package app.push

import android.content.Intent
import app.push2.ChannelMessagePush
import app.push2.EventReminderPush
import app.push2.PushData
import app.push2.PushRedirectToEntityAction
import app.push2.SimpleMessageAction
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject

abstract class PushHandler<ABOUT : PushData>(val type: String) {
    open fun parseRemoteMessage(remoteMessage: RemoteMessage): ABOUT? = parseIntent(remoteMessage.toIntent())
    open fun parseIntent(intent: Intent): ABOUT? = null
    open fun parseJson(json: JsonObject): ABOUT? = null

    companion object {
        /**
         * Order decides which parser wins when several match.
         */
        private fun getHandlers() = listOf(
            ChannelMessagePush.FACTORY,
            PushRedirectToEntityAction.parser,
            EventReminderPush.FACTORY,
            SimpleMessageAction.parser
        )

        // The first handler that recognizes the message provides the result
        fun fromIntent(intent: Intent) = getHandlers().asSequence().mapNotNull { it.parseIntent(intent) }.firstOrNull()
        fun fromRemoteMessage(remoteMessage: RemoteMessage) = getHandlers().asSequence().mapNotNull { it.parseRemoteMessage(remoteMessage) }.firstOrNull()
        fun fromJson(json: JsonObject) = getHandlers().asSequence().mapNotNull { it.parseJson(json) }.firstOrNull()
        /**
         * Same result as fromRemoteMessage.
         */
        fun parseRemoteMessage(remoteMessage: RemoteMessage) = fromRemoteMessage(remoteMessage)
        fun parseJson(json: JsonObject) = fromJson(json)
    }
}
