package app.schedule.sections

import app.entity5.Entity

/**
 * Converts [List]<[Entity]>  data to a normalized representation [EntityGroup] where
 * each [EntityGroup] needed can provide its own [SectionHeader] to allow for simplified section
 * creation in views.
 *
 * @see [EntityGroup]
 *
 */
fun interface EntityGrouper {
    /**
     * The result order is the section order; implementations differ on whether empty input yields
     * any groups.
     */
    fun group(data: List<Entity>): List<EntityGroup>
}
