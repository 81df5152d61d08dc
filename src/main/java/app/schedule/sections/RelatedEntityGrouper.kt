package app.schedule.sections

import app.entity5.Entity
import app.json.NameResolver
import header.SectionHeader

/**
 * This grouper resolves relations matching [data] and relater ([relater]) and groups them in
 * sections.
 *
 * @property[relater] the entity with relations.
 * @property[headerCreator] used for creating headers for each section based on group name
 *
 */
class RelatedEntityGrouper(private val relater: Entity, private val headerCreator: (String) -> SectionHeader = { SectionHeader(it) }) : EntityGrouper {
    override fun group(data: List<Entity>): List<EntityGroup> {
        // An entity appears once per matching relation, so it can land in several groups or twice
        // in one; entities without a matching relation are dropped.
        val rawList = data.asSequence().map { e ->
            relater.getRelationsByTypeAndId(e.revision, e.type)
                .map { rel -> rel.relType to e }
        }.flatten()
        // A HashMap gives no stable group order.
        return rawList.groupByTo(HashMap(), { it.first }, { it.second }).map { map ->
            val relType = map.key
            val amount = map.value.size
            val type = map.value.firstOrNull()?.type ?: ""
            val typeText = NameResolver.instance.resolveName(relType, type, amount)
            EntityGroup(headerCreator(typeText), map.value)
        }
    }
}
