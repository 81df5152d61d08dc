package app.schedule.sections

import app.entity5.Entity

/**
 * A single section, with no section header
 *
 * @see [EntityGrouper]
 */
class SingleSectionGrouper : EntityGrouper {
    /**
     * Always returns exactly one headerless group, even when data is empty.
     */
    override fun group(data: List<Entity>): List<EntityGroup> = listOf(EntityGroup(data = data))
}
