/*
 * Sorts entities into sections by the relationship types of the entity passed to the constructor.
 * An entity found in several relationships appears in each of those sections, and one found in
 * none goes under PARTICIPANTS_REL_TYPE. Each header title depends on the number of entities in
 * its section.
 */
package app.participants

import android.graphics.Typeface
import app.R
import app.paging.screenOrAppContext
import app.entity5.Entity
import app.entity5.EntityObject
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import header.SectionHeader
import util.MultiMap
import app.json.NameResolver as RoleUtils

class RelationGrouper(private val entity: Entity) : EntityGrouper {

    /**
     * Returns relation types for the given entity.
     * If no relations found, returns ["PARTICIPANTS_REL_TYPE"] as default.
     */
    private fun getRelationTypes(relatedEntity: Entity): List<String> {
        // Membership is tested with in, that is with equals, against each relationship's entities.
        return entity.relationships
            .filter { relatedEntity in it.entities }
            .map { it.relType }
            .ifEmpty { listOf(PARTICIPANTS_REL_TYPE) }
    }

    /**
     * Groups entities by their relation types.
     * Entities with multiple relations appear in multiple groups.
     */
    private fun groupByRelation(entities: List<Entity>): Map<String, List<Entity>> {
        // The MultiMap is returned as the Map result, so the section order follows the order of
        // its keys.
        val multiMap = MultiMap<String, Entity>()
        for (e in entities) {
            val relationTypes = getRelationTypes(e)
            for (relType in relationTypes) {
                multiMap.add(relType, e)
            }
        }
        return multiMap
    }

    private fun createSectionHeader(
        relType: String,
        entities: List<Entity>
    ): SectionHeader {
        // This count picks the plural form: the built-in resource for the default type, or
        // resolveName for a named relation.
        val count = entities.count()
        val title = if (relType == PARTICIPANTS_REL_TYPE) {
            screenOrAppContext().resources.getQuantityString(R.plurals.note_section_exhibits, count)
        } else {
            RoleUtils.resolveName(
                relType,
                EntityObject.USER,
                count
            )
        }
        return createHeader(title)
    }

    override fun group(data: List<Entity>): List<EntityGroup> {
        // Step 1: Group entities by relation
        val relationMap = groupByRelation(data)
        // Step 2: Build EntityGroup list
        return relationMap
            .mapKeys { (relType, entities) ->
                createSectionHeader(relType, entities)
            }
            .map { (entry, entities) ->
                EntityGroup(entry, entities)
            }
    }

    private fun createHeader(headerTitle: String) = SectionHeader(
        headerTitle,
        typeface = Typeface.DEFAULT_BOLD
    )

    companion object {
        const val PARTICIPANTS_REL_TYPE = "PARTICIPANTS_REL_TYPE"
    }
}
