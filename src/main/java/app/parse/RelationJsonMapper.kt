/*
 * Turns server JSON into links between stored entities and into flat key/value parameter lists.
 * linkRelation finds or creates a Group on the source entity for a relation type and adds the
 * related entities to it. It then gives each related entity a reverse group, keyed by the source
 * entity's name, that holds the source, so every link can be followed both ways. resolveEntities
 * looks ids up in the in-memory type map before querying the database for the rest.
 * flattenDataWrappers lifts the contents of "data" objects into their parent, flattenInstance runs
 * it over each section of a settings response, and parseParams turns an object's entries into
 * pairs.
 */
package app.parse

import accessfilter.EntityStore
import app.config.SettingsResponse
import app.entity3.EntityTypeMap
import app.events2.RealmIdGenerator
import app.json.ShareHelper
import app.model2.Entity
import app.model2.Group
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import io.realm.Realm

object RelationJsonMapper {
    /** The mapper itself, as the parsers name it. */
    val instance: RelationJsonMapper get() = this


    /**
     * parseParams drops these keys at every nesting level, because it calls itself for nested
     * objects.
     */
    private val ignoredKeys = listOf("id", "action", "programId")
    /**
     * Object values under these keys are turned into prefixed pairs by flattenObject instead of
     * being parsed recursively.
     */
    private val colorKeys = listOf(
        "color",
        "leftColor",
        "rightColor",
        "marker_color",
        "backgroundColor",
        "textColor",
        "borderColor"
    )
    /**
     * Only object values under these keys are merged into the parent by flattenDataWrappers.
     */
    private val dataKeys = listOf("data")

    fun linkRelation(
        realm: Realm,
        type: String,
        relationEntity: Entity,
        relatedEntities: List<Entity>,
        relType: String? = null,
        sortOrder: Int = 0,
        ids: List<Int>? = null
    ) {
        // An existing relationship that matches both type and relType is reused; otherwise a new
        // group is created and attached to the source entity.
        val relation = relationEntity.findRelationship(type, relType)
            ?: createRelation(realm, type, relType).also {
                relationEntity.addRelationship(it)
            }

        relation.addMembers(relatedEntities)
        // Ref ids are appended only when given, but the sort order is overwritten on every call,
        // including with the default 0.
        if (ids != null) {
            relation.addRefIds(ids)
        }
        relation.updateSortOrder(sortOrder)

        // The reverse link is looked up by type alone, using the source entity's name, and is
        // created with a null code.
        val entityName = relationEntity.name
        for (related in relatedEntities) {
            val reverse = related.findRelationshipByType(entityName)
                ?: createRelation(realm, entityName, null).also {
                    related.addRelationship(it)
                }
            reverse.addMember(relationEntity)
        }
    }

    private fun createRelation(realm: Realm, type: String, relType: String?): Group {
        // For the "pirexpo" project the group is built directly with an id from RealmIdGenerator;
        // any other project goes through Group.create(realm).
        if (ShareHelper.isCurrentProject("pirexpo")) {
            return Group().apply {
                updateTypeId(RealmIdGenerator.nextId(realm, Group::class.java))
                updateTitle(type)
                updateCode(relType)
            }
        } else {
            return Group.create(realm).also {
                it.updateTitle(type)
                it.updateCode(relType)
            }
        }
    }


    /**
     * An existing entity with this type and id is returned as is; otherwise a new one gets a
     * generated serverId, the given id, and the type as its name.
     */
    fun findOrCreateEntity(realm: Realm, type: String, id: Int): Entity =
        EntityStore.findByTypeAndId(realm, type, id) ?: Entity().apply {
            serverId = RealmIdGenerator.nextId(realm, Entity::class.java)
            this.id = id
            name = type
        }

    fun linkSingle(
        realm: Realm,
        type: String,
        relationEntity: Entity,
        relatedEntity: Entity?,
        relType: String? = null
    ) {
        // A null related entity gives an empty list, so the relation is still found or created and
        // its sort order set, but no members are added on either side.
        linkRelation(realm, type, relationEntity, listOfNotNull(relatedEntity), relType)
    }

    /**
     * Removes duplicates by id and type, keeping the first occurrence of each.
     */
    fun distinctByIdAndType(entities: Collection<JsonObject>): List<JsonObject> {
        // The key uses each element's JSON text, so a missing field reads "null": id 5 with no
        // type gives "5_null".
        val seen = HashSet<String>()
        return entities.filterTo(mutableListOf()) { entity ->
            val key = "${entity.get("id")}_${entity.get("type")}"
            // add returns false for a key seen before, so later duplicates are filtered out and
            // the input order is kept.
            seen.add(key)
        }
    }

    /**
     * Recursively flattens all "data" object wrappers into their parent level.
     * Mutates the given gson structures in place.
     */
    fun flattenDataWrappers(jsonObj: JsonElement) {
        when {
            jsonObj.isJsonObject -> {
                val obj = jsonObj.asJsonObject
                // The entries are copied first because the loop adds and removes keys on obj, and
                // iterating the live entry set would fail.
                val entries = obj.entrySet().toList()
                for (entry in entries) {
                    val value = entry.value
                    val key = entry.key
                    // A "data" key holding an array or a primitive is not lifted; it is only
                    // recursed into.
                    if (value.isJsonObject && dataKeys.contains(key)) {
                        val data = value.asJsonObject
                        for (prop in data.entrySet()) {
                            val element = prop.value
                            // Lifted keys overwrite parent keys of the same name:
                            // {"id":1,"data":{"title":"x"}} becomes {"id":1,"title":"x"}.
                            obj.add(prop.key, element)
                            flattenDataWrappers(element)
                        }
                        obj.remove(key)
                    } else {
                        flattenDataWrappers(value)
                    }
                }
            }
            jsonObj.isJsonArray -> {
                val array = jsonObj.asJsonArray
                for (element in array) {
                    flattenDataWrappers(element)
                }
            }
        }
    }

    fun flattenInstance(instance: SettingsResponse) {
        // A response without data has nothing to flatten.
        val data = instance.data ?: return
        for (it in data.menu) {
            flattenDataWrappers(it)
        }

        for (it in data.vocabulary) {
            flattenDataWrappers(it)
        }

        for (it in data.terms) {
            flattenDataWrappers(it)
        }

        for (it in data.images) {
            flattenDataWrappers(it)
        }

        // Only the elements of each content entry's data list are flattened, not the content
        // entries themselves.
        val dynamicContent = mutableListOf<JsonElement>()
        for (dc in data.content) {
            dynamicContent.addAll(dc.data)
        }
        for (it in dynamicContent) {
            flattenDataWrappers(it)
        }

        for (it in data.components) {
            flattenDataWrappers(it)
        }

        for (it in data.templates) {
            flattenDataWrappers(it)
        }
    }

    fun resolveEntities(
        realm: Realm,
        map: EntityTypeMap,
        type: String,
        ids: List<Int>
    ): List<Entity> {
        // Ids with no row in the map, or a row without a parsed entity, are skipped here.
        val intMap = map.getOrCreateIdMap(type)
        val entities = mutableListOf<Entity>()
        for (rid in ids) {
            val row = intMap.get(rid)
            row?.parsed?.let { entities.add(it) }
        }

        // Fall back to the database for ids missing from the map
        if (entities.size < ids.size) {
            // Entities already found in the map are filtered out, so the result lists map hits in
            // id order and then database-only hits.
            val newEntities = EntityStore.typeQuery(realm, type)
                .`in`("id", ids.toTypedArray())
                .findAll()
                .filterNot { entities.contains(it) }
            entities.addAll(newEntities)
        }
        return entities
    }

    // The name the relation parser calls resolveEntities by.
    fun geo(realm: Realm, map: EntityTypeMap, type: String, ids: List<Int>): List<Entity> = resolveEntities(realm, map, type, ids)

    /** An absent array gives an empty list. */
    fun asObjectList(array: JsonArray?): List<JsonObject> = array?.toJsonObjects().orEmpty()

    fun getIdsAsString(obj: JsonObject, key: String): String =
        getIntList(obj, key).joinToString(",")

    fun getStringOrEmpty(obj: JsonObject, key: String): String =
        obj.get(key)?.asString ?: ""

    /**
     * A missing array gives an empty list, and non-primitive elements are skipped.
     */
    fun getIntList(obj: JsonObject, key: String): List<Int> =
        obj.getAsJsonArray(key)?.toIntList() ?: ArrayList()

    /**
     * A missing key gives 0.
     */
    fun getIntOrZero(obj: JsonObject, key: String): Int =
        obj.get(key)?.asInt ?: 0

    fun getObjectList(obj: JsonObject, key: String): List<JsonObject> =
        obj.getArrayOrEmpty(key).toJsonObjects()

    fun parseParams(realm: Realm, paramHolder: JsonObject): List<Pair<String, Any?>> {
        val entries = paramHolder.entrySet()
        // flatMap joins the nested pairs without any parent prefix, so {"style":{"size":2}} yields
        // "size" to 2.
        val filtered = entries.filter { (key, _) -> key !in ignoredKeys }
        return filtered.flatMap { entry -> parseEntry(realm, entry) }
    }

    private fun parseEntry(realm: Realm, entry: Map.Entry<String, JsonElement>): List<Pair<String, Any?>> {
        val (key, value) = entry
        return when {
            // A primitive keeps its kind: a number stays a Number and a boolean stays a Boolean.
            value.isJsonPrimitive -> listOf(key to value.asJsonPrimitive.toPrimitive())
            value.isJsonObject -> {
                val obj = value.asJsonObject
                if (key in colorKeys) {
                    flattenObject(obj, key)
                } else {
                    parseParams(realm, obj)
                }
            }

            // Points become "x:y" joined by ";", so [{"x":1,"y":2},{"x":3,"y":4}] gives "1:2;3:4".
            // Any other array and JSON null add no pair.
            key == "coordinates" -> listOf(key to value.asJsonArray.toJsonObjects().joinToString(";") { point ->
                val x = point.get("x")!!.asString
                val y = point.get("y")!!.asString
                "${x}:${y}"
            })

            else -> emptyList()
        }
    }

    /**
     * The prefix and sub-key are joined with no separator, so color {"light":1} gives "colorlight"
     * to 1. Every sub-value must be a primitive.
     */
    private fun flattenObject(obj: JsonObject, prefix: String): List<Pair<String, Any?>> =
        obj.entrySet().map { (subKey, subValue) ->
            "$prefix$subKey" to subValue.asJsonPrimitive.toPrimitive()
        }

    private fun JsonPrimitive.toPrimitive(): Any? =
        when {
            isNumber -> asNumber
            isBoolean -> asBoolean
            else -> asString
        }

    /**
     * Non-primitive elements are skipped.
     */
    // The array helpers below as plain calls taking the array, the form the parsers use.
    @JvmName("intListOf")
    fun toIntList(array: JsonArray): List<Int> = array.toIntList()

    /**
     * Each wrapper needs a JvmName because the extension of the same name compiles to the same JVM
     * signature in this object.
     */
    @JvmName("jsonObjectsOf")
    fun toJsonObjects(array: JsonArray): List<JsonObject> = array.toJsonObjects()

    @JvmName("stringsOf")
    fun toStrings(array: JsonArray): List<String> = array.toStrings()

    fun JsonArray.toIntList(): List<Int> =
        filter { it.isJsonPrimitive }.map { it.asInt }

    /**
     * Every element must be an object; gson's asJsonObject throws IllegalStateException for any
     * other element.
     */
    fun JsonArray.toJsonObjects(): List<JsonObject> =
        map { it.asJsonObject }

    fun JsonArray.toStrings(): List<String> =
        map { it.asString }

    /**
     * A missing key gives a fresh empty array, so callers never see null.
     */
    private fun JsonObject.getArrayOrEmpty(key: String): JsonArray =
        getAsJsonArray(key) ?: JsonArray()


}
