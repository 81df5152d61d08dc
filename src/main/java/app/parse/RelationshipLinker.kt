/*
 * Builds relations between parsed entities from the "relationships" arrays in their raw JSON. It
 * covers every entity in all type maps of the EntityTypeMap. Notes are cleared on all such
 * entities before any linking starts.
 */
package app.parse

import com.google.gson.JsonObject
import app.entity3.EntityPair
import app.entity3.EntityTypeMap
import io.realm.Realm
import app.json.optTypeOrEmpty

internal class RelationshipLinker(
    private val realm: Realm,
    private val entityMap: EntityTypeMap,
) {

    fun createRelations() = linkAll()

    fun linkAll() {
        val relations = entityMap.idMaps().map { it.values }
            .flatten()
            .filter { it.hasRelationships() }

        // Runs as a separate pass, so no clear happens after links have already been added in this
        // call.
        relations.forEach {
            it.parsed.clearNotes()
        }

        // Link all the relations
        relations.forEach(::linkRelationships)
    }

    private fun EntityPair.hasRelationships(): Boolean =
        raw.has("relationships")

    private fun linkRelationships(entityPair: EntityPair) {
        val entity = entityPair.parsed

        val relationships = RelationJsonMapper.instance.getObjectList(entityPair.raw, "relationships")

        relationships.forEach { relation: JsonObject ->
            val entityType: String = relation.optTypeOrEmpty()
            // Each relation object gives one target type and its list of identifiers.
            val relatedIds = RelationJsonMapper.instance.getIntList(relation, "identifiers")
            // A missing weight gives 0, and this value becomes the sort order of the links.
            val weight = RelationJsonMapper.instance.getIntOrZero(relation, "weight")

            val targets = RelationJsonMapper.instance
                .resolveEntities(realm, entityMap, entityType, relatedIds)

            val relType = RelationJsonMapper.instance.getStringOrEmpty(relation, "relType")

            // The raw identifiers are passed along with the resolved targets.
            RelationJsonMapper.instance.linkRelation(
                realm = realm,
                type = entityType,
                relationEntity = entity,
                relatedEntities = targets,
                relType = relType,
                sortOrder = weight,
                ids = relatedIds
            )
        }
    }
}
