/*
 * Computes which entities to create, update or delete by flattening the old and new typed content,
 * pairing each old entity with the first remaining new entity of equal id and type, and sorting
 * each pair into a list. Matched new entities are removed from a mutable copy as pairing proceeds,
 * so each new entity is claimed at most once and any leftovers become creations. A matched pair
 * counts as an update only when the two objects are unequal.
 */
package app.instance.diff

import com.google.gson.JsonObject
import app.config.TypedContent
import json.optIdOrZero
import json.optTypeOrEmpty
import logging.Logger

/**
 * Represents a diff between two collections of entities:
 * what to create, what to update, and what to delete.
 */
class EntityDiff(
    val toCreate: List<JsonObject>,
    val toUpdate: List<JsonObject>,
    val toDelete: List<JsonObject>
) : AbstractDiff() {

    override fun toString(): String {
        return "To create=${toCreate.size}, to update=${toUpdate.size}, to delete=${toDelete.size}"
    }

    companion object Differ {

        // Pairs an old entity with the first new entity that has the same id and type
        private fun findMatchingPair(
            oldEntity: JsonObject,
            newEntities: List<JsonObject>
        ): Pair<JsonObject, JsonObject?> {
            val oldId = oldEntity.optIdOrZero()
            val oldType = oldEntity.optTypeOrEmpty()
            for (newEntity in newEntities) {
                val newId = newEntity.optIdOrZero()
                val newType = newEntity.optTypeOrEmpty()
                if (newId == oldId && newType == oldType) {
                    return Pair(oldEntity, newEntity)
                }
            }
            return Pair(oldEntity, null)
        }

        private fun pairEntities(oldObjects: List<JsonObject>, newObjects: MutableList<JsonObject>): List<Pair<JsonObject?, JsonObject?>> {
            val intermediary = mutableListOf<Pair<JsonObject?, JsonObject?>>()
            // Order matters here, because removal makes later old entities skip new entities
            // already claimed. For example, with two old entities of id 5 and one new entity of id
            // 5, the first old one is paired and the second gets null, so it becomes a delete.
            oldObjects.map { oldEntity: JsonObject ->
                val pair = findMatchingPair(oldEntity, newObjects)
                if (pair.second != null) {
                    newObjects.remove(pair.second)
                }
                intermediary.add(pair)
            }
            // Whatever is still in newObjects had no old counterpart, so it is paired with null
            // and later classified as a creation.
            intermediary.addAll(newObjects.map { newElem -> Pair(null, newElem) })
            return intermediary
        }

        fun diff(oldData: List<TypedContent>, newData: List<TypedContent>): EntityDiff {
            val toCreate = ArrayList<JsonObject>()
            val toUpdate = ArrayList<JsonObject>()
            val toDelete = ArrayList<JsonObject>()
            val oldObjects = oldData.flatMap { it.typedData }
            // A mutable copy is needed because pairEntities removes matched entries from it.
            val newObjects = newData.flatMap { it.typedData }.toMutableList()
            val entityComparators = pairEntities(oldObjects, newObjects)
            entityComparators.forEach { (oldEnt, newEnt) ->
                if (oldEnt == null && newEnt != null) {
                    toCreate.add(newEnt)
                } else if (oldEnt != null && newEnt == null) {
                    toDelete.add(oldEnt)
                } else if (oldEnt != null && newEnt != null && oldEnt != newEnt) {
                    toUpdate.add(newEnt)
                }
            }
            return EntityDiff(toCreate, toUpdate, toDelete).also { diff ->
                Logger.tag("InstanceContentDiff").log("Diff computed $diff")
            }
        }
    }
}
