/*
 * Stores entities in two insertion-ordered levels, a nullable type and then position, each keeping
 * the parsed entity with its raw JSON. Reads and writes both go through getOrCreateIdMap.
 */
package app.entity3

import app.model2.Entity
import com.google.gson.JsonObject

// Entities grouped by type, then by id.
class EntityTypeMap : LinkedHashMap<String?, EntityIdMap>() {

    fun idMaps(): Collection<EntityIdMap> = values

    fun getOrCreateIdMap(type: String?): EntityIdMap {
        return get(type) ?: EntityIdMap().also { put(type, it) }
    }

    fun hasType(type: String?): Boolean = containsKey(type)

    fun getEntity(type: String, id: Int): Entity? {
        // Even a lookup of an unknown type inserts an empty id map, so hasType then returns true.
        return getOrCreateIdMap(type)[id]?.parsed
    }

    fun putEntity(type: String?, parsed: Entity, raw: JsonObject) {
        getOrCreateIdMap(type)[parsed.position] = EntityPair(parsed, raw)
    }

    fun getAllEntities(): List<Entity> {
        return values.flatMap { it.values }.map { it.parsed }
    }

    fun allEntities(): List<Entity> = getAllEntities()

    fun getIdMaps(): Collection<EntityIdMap> = idMaps()
}
