package app.schedule.sections

import app.entity5.Entity
import app.json.NameResolver
import header.SectionHeader

/**
 * This grouper resolves the "user" relations of the relater and groups them in sections.
 *
 * @property[relater] the entity with relations.
 * @property[headerCreator] used for creating headers for each section based on group name
 *
 */
class UserRelatedGrouper(private val relater: Entity, private val headerCreator: (String) -> SectionHeader = { SectionHeader(it) }) : EntityGrouper {
    // Sections come from the relater's user relations; each header is resolved from the relation
    // key, the first entity's type and the section size.
    override fun group(data: List<Entity>): List<EntityGroup> = relater.groupByRelation("user").map {
        EntityGroup(headerCreator(NameResolver.instance.resolveName(it.key, it.value.firstOrNull()?.type ?: "", it.value.size)), it.value)
    }
}
