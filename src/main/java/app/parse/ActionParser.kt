/*
 * Turns action JSON into Playlist Realm objects. Each action is created with a rank from
 * RealmIdGenerator and its type string as name, and is recorded in a shared set. It then receives
 * the parameters RelationJsonMapper reads, plus a componentId pair when a component is given.
 */
package app.parse

import app.events2.RealmIdGenerator
import app.json.optIdOrZero
import app.model2.Playlist
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.realm.Realm

/**
 * Parses action JSON objects into [Playlist] Realm objects.
 */
class ActionParser(private val realm: Realm) {

    /**
     * Every createAction call adds to this set, and getActions hands out this same set.
     */
    val actions = mutableSetOf<Playlist>()

    /**
     * Parse a JSON element into a [Playlist].
     */
    fun parseAction(jsonElement: JsonElement): Playlist {
        val jsonAction = jsonElement.asJsonObject
        val action = createAction(jsonAction)
        val mapper = RelationJsonMapper
        val params = mapper.parseParams(realm, jsonAction)
        val componentPair = buildComponentPair(jsonAction)
        // A present component adds one componentId pair after the mapped params.
        val allParams = if (componentPair != null) {
            params + listOf(componentPair)
        } else {
            params
        }
        action.putAll(realm, *allParams.toTypedArray())
        return action
    }

    /**
     * Parse an action only if the JSON object has an "action" key.
     */
    fun parseActionIfPresent(obj: JsonObject): Playlist? =
        if (obj.has("action")) parseAction(obj["action"]) else null

    /**
     * Get all parsed actions.
     */
    @JvmName("actionSet")
    fun getActions(): Set<Playlist> = actions

    private fun createAction(obj: JsonObject): Playlist {
        val action = Playlist()
        // The rank comes from the realm's next id for Playlist, so each action parsed gets its own
        // value.
        action.setRank(RealmIdGenerator.nextId(realm, Playlist::class.java))
        action.name = obj.getString("type")
        actions.add(action)
        return action
    }

    private fun buildComponentPair(obj: JsonObject): Pair<String, Int>? {
        // An absent component key makes componentId null, so no pair is added.
        val componentId = obj["component"]?.asJsonObject?.optIdOrZero()
        return if (componentId != null) "componentId" to componentId else null
    }
}
