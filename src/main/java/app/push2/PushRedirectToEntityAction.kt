/*
 * Represents a push that opens one entity, identified by a positive id and a non-blank type.
 * parseIntent turns an incoming Intent into an instance. toJson stores it and parseJson restores
 * it under the same PARAM_ keys. toActionObject resolves the entity through PushUtils. The
 * notification id depends only on id and type, so create can rebuild it without any texts.
 */
package app.push2

import app.entity5.ActionObject
import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe
import app.push.PushHandler
import push.PushUtils
import app.json.JsonParser

class PushRedirectToEntityAction(
    title: String?,
    message: String?,
    val entityId: Int,
    val entityType: String
) : PushMessage(title, message, null, null, null, null) {

    /**
     * Derived only from entityId and entityType, so two pushes for the same entity share one
     * notification id whatever their texts.
     */
    override val notificationId: Int
        get() = RedirectToEntityParser.computeRedirectId(entityId, entityType)

    override fun toActionObject(): Maybe<ActionObject> {
        return PushUtils.getActionObjectForEntity(entityId, entityType).toMaybe()
    }

    /**
     * Gson writes a null title or message as JSON null, which parseJson maps back to null.
     * PARAM_TYPE lets parseJson reject objects written by other push types.
     */
    override fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("PARAM_TYPE", RedirectToEntityParser.type)
            addProperty("PARAM_TITLE", title)
            addProperty("PARAM_MESSAGE", message)
            addProperty("PARAM_ENTITY_ID", entityId)
            addProperty("PARAM_ENTITY_TYPE", entityType)
        }
    }

    companion object RedirectToEntityParser : PushHandler<PushRedirectToEntityAction>("ENTITY_COMPONENT") {
        val parser get() = this

        /** A push for the entity without texts, e.g. to find and cancel its notification. */
        fun create(entityId: Int, entityType: String) = PushRedirectToEntityAction(null, null, entityId, entityType)

        override fun parseIntent(intent: Intent): PushRedirectToEntityAction? {
            // The title extra is tried first, then the notification body, then body. The envTitle
            // from params is used only when all three are absent.
            val title = intent.getStringExtra("title")
                ?: intent.getStringExtra("gcm.notification.body")
                ?: intent.getStringExtra("body")
            val params = intent.getStringExtra("params")
            val json = params?.let { JsonParser[it, PushRedirectToEntityJson::class.java] }
            val info = json?.info
            val envTitle = json?.envTitle
            // Returns null when params is missing or its entity fails hasValidEntity. Otherwise
            // info becomes the message.
            return json
                ?.takeIf { it.hasValidEntity }
                ?.let { action ->
                    val entity = action.component.entity
                    PushRedirectToEntityAction(title ?: envTitle, info, entity.id, entity.type)
                }
        }

        override fun parseJson(json: JsonObject): PushRedirectToEntityAction? {
            return json.get("PARAM_TYPE")
                ?.takeIf { it.asString == this@RedirectToEntityParser.type }
                ?.let {
                    // Both entity fields are required and the type must be non-blank. Without them
                    // the result is null even when PARAM_TYPE matches.
                    val entityId = json.get("PARAM_ENTITY_ID")?.asInt
                    val entityType = json.get("PARAM_ENTITY_TYPE")
                        ?.asString
                        ?.takeIf { !it.isBlank() }
                    if (entityId != null && entityType != null) PushRedirectToEntityAction(
                        json.get("PARAM_TITLE")?.takeIf { !it.isJsonNull }?.asString,
                        json.get("PARAM_MESSAGE")?.takeIf { !it.isJsonNull }?.asString,
                        entityId,
                        entityType
                    ) else null
                }
        }

        /**
         * For id 42 and type post the hashed key is REDIRECT_TO_ENTITY_42_post. The type is
         * case-sensitive, so post and Post give different ids.
         */
        fun computeRedirectId(entityId: Int, entityType: String): Int {
            return ("REDIRECT_TO_ENTITY_" + entityId + "_" + entityType).hashCode()
        }

        private data class PushRedirectToEntityJson(
            @SerializedName("component") val component: PushRedirectToEntityJsonComponent = PushRedirectToEntityJsonComponent(),
            @SerializedName("envTitle") val envTitle: String? = null,
            @SerializedName("info") val info: String? = null
        ) {
            /**
             * A push without a component or entity keeps the defaults id 0 and empty type, so it
             * fails this check.
             */
            val hasValidEntity: Boolean
                get() = component.entity.id > 0 && !component.entity.type.isBlank()
        }

        private data class PushRedirectToEntityJsonComponent(
            @SerializedName("entity") val entity: PushRedirectToEntityJsonEntity = PushRedirectToEntityJsonEntity()
        )

        private data class PushRedirectToEntityJsonEntity(
            @SerializedName("id") val id: Int = 0,
            @SerializedName("type") val type: String = ""
        )
    }
}
