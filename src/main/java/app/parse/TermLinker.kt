package app.parse

import app.json.optIdOrZero
import com.google.gson.JsonObject
import io.realm.Realm

/**
 * Links parent-child relationships between Realm entities (e.g., Term/Vocabulary).
 */
class TermLinker(private val entityParser: EntityParser) {

    /**
     * Link child entities to their parents based on JSON array data.
     */
    fun linkParents(response: List<Pair<String, List<JsonObject>>>) {
        // Only entries with a "parent" key are linked, and the parent is looked up within the same
        // type.
        response
            .flatMap { (type, array) -> array.map { type to it } }
            .filter { (_, jEntity) -> jEntity.has("parent") }
            .forEach { (type, jEntity) -> linkParent(type to jEntity) }
    }

    private fun linkParent(pair: Pair<String, JsonObject>) {
        val (type, jEntity) = pair
        // Entities the parser does not know are skipped. A parent id with no match also leaves the
        // entity unlinked.
        val entity = entityParser.getEntity(type, jEntity.optIdOrZero()) ?: return
        val parentId = RelationJsonMapper.getIntOrZero(jEntity, "parent")
        entityParser.getEntity(type, parentId)?.let { parent ->
            entity.parent = parent
            parent.addChild(entity)
        }
    }

    /**
     * Link all terms to their parent terms in the entity parser's in-memory cache.
     */
    fun adoptTerms() = linkTermParents()

    fun linkTermParents() {
        val terms = entityParser.getEntityTypeConfig("term")
        terms.values.forEach { cached ->
            val entity = cached.parsed
            val parentId = entity.getIntValue("parent")
            // Parents are resolved only from the cached terms; a parent id outside this map leaves
            // the term without a parent.
            terms[parentId]?.let { parentCached ->
                val parent = parentCached.parsed
                parent.addChild(entity)
                entity.parent = parent
            }
        }
    }

    /**
     * Link all terms to their vocabularies.
     */
    fun linkVocabularies(realm: Realm) {
        entityParser.getEntityTypeConfig("term").entries.forEach { (_, cached) ->
            val entity = cached.parsed
            // The vocabulary lookup may find nothing; the result is handed to linkSingle either
            // way.
            val vocabId = entity.getIntValue("vocabularyId")
            RelationJsonMapper.linkSingle(
                realm, "term", entity, entityParser.getEntity("vocabulary", vocabId)
            )
        }
    }
}
