/*
 * Splits loaded sponsor entities into headed sections, one for each related entity of the parent
 * list. Sections are ordered by where the entity's relType first appears among the list's filters.
 * It reads positionsByEntity, so PositionFilter must have filled that map during loading before
 * group runs.
 */
package app.sponsors

import android.graphics.Typeface
import app.entity5.EntityObject
import app.filter4.EntityFilter
import header.SectionHeader
import app.schedule.sections.EntityGroup
import app.schedule.sections.EntityGrouper
import app.ordering.GeneratedIdOrder

class SponsorItemFactory(private val parent: SponsorListFragment) : EntityGrouper {
    private fun sortedEntities(): List<EntityObject> {
        val rel = parent.filters
        return parent
            .entities
            .sortedWith(RelTypeComparator(rel))
    }

    private fun buildHeader(viewMode: EntityObject): SectionHeader {
        return SectionHeader(viewMode.getString("name"), typeface = Typeface.DEFAULT_BOLD)
    }

    override fun group(data: List<EntityObject>): List<EntityGroup> {
        val entities = sortedEntities()
        return if (entities.isEmpty()) {
            // With no related entities, all data goes into one group with no header.
            listOf(EntityGroup(data = data))
        }else {
            entities.mapNotNull {
                val positions = parent.positionsByEntity[it].orEmpty()
                // A related entity with no recorded ids yields no section at all.
                if (positions.isEmpty()) null else {
                    val viewMode = it.getString("viewMode")
                    val header = buildHeader(it)
                    // Keeps only the data whose ids were recorded for this entity, then orders
                    // them as the ids were recorded: positions [7, 3] puts item 7 before item 3.
                    val entities = data.filter { it.id in positions }
                    val orderBy = GeneratedIdOrder.fromIds<EntityObject>(positions)
                    val items = orderBy.sorted(entities)
                    // Copies the entity's viewMode onto each item;
                    // SponsorListFragment.createComponent reads it to choose the component
                    // factory.
                    items.forEach { it["viewMode"] = viewMode }
                    EntityGroup(header, items)
                }
            }
        }
    }

    class RelTypeComparator(private val filters: List<EntityFilter>): Comparator<EntityObject> {
        override fun compare(o1: EntityObject, o2: EntityObject): Int {
            fun EntityObject.toPosition(): Int? {
                val relType = getString("relType")
                // Index of the first filter sharing the relType. With filters [gold, silver], a
                // silver entity gets 1 and an unmatched one gets 99999999.
                return filters
                    .indexOfFirst { it.getString("relType") == relType }
                    .takeIf { it >= 0 }
            }
            // entities whose relType matches no filter are sorted last
            val position1 = o1.toPosition() ?: 99999999
            val position2 = o2.toPosition() ?: 99999999
            return position1.compareTo(position2)
        }
    }
}
