/*
 * Tests whether one entity appears among a diff's deleted or updated JSON objects. A match needs
 * both an equal id and an equal type, the same rule CollectionDiffer applies.
 */
package ui.diff

import app.entity5.Entity
import app.instance.diff.EntityDiff
import app.json.optIdOrZero
import app.json.optTypeOrEmpty
import com.google.gson.JsonObject

object EntityMatcher {

    private fun matchesEntity(entity: Entity, obj: JsonObject) =
        obj.optIdOrZero() == entity.id && obj.optTypeOrEmpty() == entity.getType()

    fun matchesRemoved(entity: Entity, diff: EntityDiff) = containsEntity(entity, diff.toDelete)

    fun containsEntity(entity: Entity, entitiesRaw: List<JsonObject>) =
        entitiesRaw.any { matchesEntity(entity, it) }

    fun matchesUpdated(entity: Entity, diff: EntityDiff) = containsEntity(entity, diff.toUpdate)

}
