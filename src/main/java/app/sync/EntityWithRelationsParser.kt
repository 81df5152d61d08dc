/*
 * Parses entities of one type together with their relationships and the relationships of their
 * choices, and can optionally save the result. parseEntities first finds or creates and populates
 * each entity, and applies its choices. A second pass then, for every object that carries
 * "relationships", clears the entity's notes and links each relationship. Related ids are looked
 * up locally first, and the rest are fetched through EntityStore's wrapper. The ActionParser and
 * EntityParser can be passed in; by default each instance builds its own.
 */
package app.sync

import accessfilter.EntityStore
import app.calendar3.CalendarSync
import zalvero.instance.ZalveroInstance as AppInstance
import app.json.optIdOrZero
import app.json.optType
import app.json.optTypeOrEmpty
import app.model2.Entity
import app.parse.ActionParser
import app.parse.EntityParser
import app.parse.FunctionAccessParser
import app.parse.RelationJsonMapper
import app.parse.getIntegers
import app.parse.getObjects
import app.parse.getString
import com.google.gson.JsonObject
import io.realm.Realm

class EntityWithRelationsParser(
    appInstance: AppInstance,
    realm: Realm,
    private val save: Boolean = true,
    private val actionParser: ActionParser = ActionParser(realm),
    private val entityParser: EntityParser = EntityParser(appInstance,realm,actionParser)
) : RealmOwner(realm) {

    private val app = appInstance
    private val syncManager = CalendarSync.getInstance(appInstance)

    /**
     * If any related entity is found, the relation is linked with its label, weight and ids. If
     * none are found, the relations of that type and label are removed, so an empty "identifiers"
     * list clears the link.
     */
    private fun parseRelationship(entity: Entity, jsonEntity: JsonObject) {
        val type = jsonEntity.optTypeOrEmpty()
        val keys = jsonEntity.getIntegers("identifiers")
        val weight = RelationJsonMapper.getIntOrZero(jsonEntity, "weight")

        val related = findRelatedEntities(type,keys)
        val label = jsonEntity.getString("relType")
        if(related.isNotEmpty()) {
            RelationJsonMapper
                .linkRelation(
                    realm,
                    type,
                    entity,
                    related,
                    label,
                    weight,
                    keys
                )
        } else {
            entity.removeRelations(type,label)
        }
    }

    private fun parseActionEntity(jsonEntity: JsonObject, type: String) {
        val identifier = jsonEntity.optIdOrZero()
        val typeEntity = jsonEntity.optType() ?: type

        // The map pass in parseEntities has already run for every object. If getEntity still
        // returns null here, the !! throws a NullPointerException.
        val localEntity = entityParser.getEntity(typeEntity,identifier)!!

        localEntity.clearNotes()
        val relationships = jsonEntity.getObjects("relationships")
        relationships.forEach { rel ->
            parseRelationship(localEntity,rel)
        }
    }

    private fun parseChoices(jsonEntity: JsonObject, entity: Entity) {
        val children = entity.links
        // An entity without links is skipped, and its "choices" JSON is never read.
        if(children.isEmpty()) return

        val data = RelationJsonMapper.asObjectList(jsonEntity.getAsJsonArray("choices"))

        // Choices are matched to links by position. If "choices" is shorter than the links,
        // rawChoices[index] throws IndexOutOfBoundsException.
        pairChoices(children, data)
            .forEach {
                val (item,json) = it

                // Only the last "relationships" object of each choice is applied.
                val values = json.getObjects("relationships").lastOrNull()
                if(values != null) {
                   parseRelationship(item,values)
                }
        }

        data.map { it.getObjects("relationships").lastOrNull() }
    }

    private fun findRelatedEntities(type: String, ids: List<Int>): List<Entity> {
        val found = RelationJsonMapper.geo(realm, entityParser.entityRegistry, type, ids)

        // ids that are not stored locally yet
        val notFoundList = ids.minus(found.map {it.position})

        // For example, ids [1, 2, 3] with local positions [1, 3] leave [2] to be fetched remotely.
        // The local entities come first in the result.
        val remote = EntityStore.createWrapper().getEntities(type, notFoundList)
        return found + remote
    }

    // Pairs every choice with the raw JSON at the same index
    private fun pairChoices(choices: List<Entity>, rawChoices: List<JsonObject>): List<Pair<Entity, JsonObject>> =
        choices.mapIndexed { index, choice -> choice to rawChoices[index] }

    private fun parseEntity(type: String,entityJson: JsonObject): Entity {
        var localType = type
        // "ticket" always keeps the type passed in. Every other type takes the JSON's own type
        // when present and falls back to the passed type otherwise.
        if(type == "ticket") {
            localType = type
        } else {
            localType = entityJson.optType() ?: type
        }

        // This test uses the passed type, not localType. "points" reads its id from "txn_id" with
        // asInt, which throws if that field is missing.
        val id = if(type == "points") {
            entityJson.get("txn_id").asInt
        } else {
            entityJson.optIdOrZero()
        }

        val entity = RelationJsonMapper.findOrCreateEntity(realm, localType, id)
        return entityParser.populateEntity(entity, localType, id, entityJson)
    }

    private fun saveAll() {
        // Entities go to syncManager before the Realm upserts, which need the caller's write
        // transaction.
        val entities = entityParser.entityRegistry.allEntities()

        syncManager.addEntities(entities)

        with(realm){
            insertOrUpdate(entities)

            insertOrUpdate(actionParser.actions)
        }
    }

    fun parseEntities(entities: List<JsonObject>,type: String): List<Entity> {

        FunctionAccessParser().applyHideValue(entities, type)

        val entitiesLocal = entities
            .map {
                val entity = parseEntity(type,it)
                parseChoices(it,entity)
                return@map entity
            }

        // Relationships are linked only after every entity in the list has been created, so
        // relations between entities in the same batch can be resolved.
        entities
            .filter { it.has("relationships") }
            .forEach {
                    parseActionEntity(it,type)
            }

        if(save) {
            saveAll()
        }

        return entitiesLocal
    }

}
