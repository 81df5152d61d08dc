/*
 * Models a plain text push message with optional sender and environment details. parseIntent
 * builds it from Intent extras plus an optional params JSON string. toJson and parseJson persist
 * and restore it under shared PARAM_ keys. toActionObject wraps the same fields in an
 * ACTION_TYPE_MESSAGE action. Unlike the entity redirect, no field is required when restoring from
 * JSON.
 */
package app.push2

import app.entity5.ActionObject
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe
import app.push.PushHandler
import app.json.JsonParser

class SimpleMessageAction(
    title: String?,
    message: String?,
    from: String?,
    envId: Int?,
    envTitle: String?,
    subTitle: String?
) : PushMessage(title, message, from, envId, envTitle, subTitle) {

    /**
     * subTitle, which parseIntent fills with the raw notification body, is exposed under
     * PARAM_BODY rather than under its own name.
     */
    private fun buildAction(): ActionObject {
        val action = ActionObject()
        action.setType("ACTION_TYPE_MESSAGE")
        action.putValue("PARAM_TITLE", title)
        action.putValue("PARAM_MESSAGE", message)
        action.putValue("PARAM_FROM", from)
        action.putValue("PARAM_ENV_ID", envId)
        action.putValue("PARAM_ENV_TITLE", envTitle)
        action.putValue("PARAM_BODY", subTitle)
        return action
    }

    override fun toActionObject(): Maybe<ActionObject> {
        return Maybe.just(buildAction())
    }

    /**
     * Keys mirror parseJson. Null fields are written as JSON null, which parseJson reads back as
     * null.
     */
    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("PARAM_TYPE", SimpleMessageParser.type)
            addProperty("PARAM_TITLE", title)
            addProperty("PARAM_MESSAGE", message)
            addProperty("PARAM_FROM", from)
            addProperty("PARAM_ENV_ID", envId)
            addProperty("PARAM_ENV_TITLE", this@SimpleMessageAction.envTitle)
            addProperty("PARAM_BODY", subTitle)
        }
    }

    companion object SimpleMessageParser : PushHandler<SimpleMessageAction>("SIMPLE_MESSAGE") {
        val parser get() = this

        override fun parseIntent(intent: Intent): SimpleMessageAction? {
            // The title comes only from the title extra, while the body prefers the gcm
            // notification body over the plain body extra.
            val title = intent.getStringExtra("title")
            val body = intent.getStringExtra("gcm.notification.body") ?: intent.getStringExtra("body")
            val paramString = intent.getStringExtra("params")
            var simpleMessageJson: SimpleMessageJson? = null
            try {
                simpleMessageJson =
                    paramString?.let { JsonParser[it, SimpleMessageJson::class.java] }
            } catch (e: JsonSyntaxException) {
                // malformed params are treated as absent
            }
            // Each of these stays null when params is absent or malformed. For example, a push
            // with only a title extra yields null. A push with title T and body B and no params
            // yields title T, message B and subTitle B.
            val info = simpleMessageJson?.info
            val from = simpleMessageJson?.from
            val envId = simpleMessageJson?.envId
            val envTitle = simpleMessageJson?.envTitle

            // Only build a message when there is some text to show
            return if (info != null || body != null || envTitle != null) SimpleMessageAction(
                title ?: envTitle, info ?: body, from, envId, envTitle, body
            ) else null
        }

        /**
         * Any missing or JSON-null key becomes a null field. Only a missing or non-matching
         * PARAM_TYPE makes the whole result null.
         */
        override fun parseJson(json: JsonObject): SimpleMessageAction? {
            return json.get("PARAM_TYPE")
                ?.takeIf { it.asString == this@SimpleMessageParser.type }
                ?.let {
                    SimpleMessageAction(
                        json.get("PARAM_TITLE")?.takeUnless { it.isJsonNull }?.asString,
                        json.get("PARAM_MESSAGE")?.takeUnless { it.isJsonNull }?.asString,
                        json.get("PARAM_FROM")?.takeUnless { it.isJsonNull }?.asString,
                        json.get("PARAM_ENV_ID")?.takeUnless { it.isJsonNull }?.asInt,
                        json.get("PARAM_ENV_TITLE")?.takeUnless { it.isJsonNull }?.asString,
                        json.get("PARAM_BODY")?.takeUnless { it.isJsonNull }?.asString
                    )
                }
        }

        /**
         * Gson fills only the keys present in params. Absent keys keep their null defaults.
         */
        private class SimpleMessageJson(
            @SerializedName("envTitle") val envTitle: String? = null,
            @SerializedName("from") val from: String? = null,
            @SerializedName("envId") val envId: Int? = null,
            @SerializedName("info") val info: String? = null
        )
    }
}
