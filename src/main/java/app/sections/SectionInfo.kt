/*
 * Precomputes the display values for a section from its EventSummary and parent component: name,
 * joined place names, arrow flag, id, event or contest flag, expiry, and a formatted time range.
 * create is the only public entry point, and it calls the private helpers. These helpers read the
 * entity's related place, event and contest entities. The time stays null when the permission
 * check allows hiding it.
 */
package app.sections

import app.booking.EventSummary
import app.component.BaseComponent
import app.entity5.Entity
import app.meeting.EventDelegate
import app.meeting.Expirable
import app.paging.screenOrAppContext
import app.permissions.PermissionChecker

class SectionInfo(
    val name: String,
    val placeStr: String,
    val needToShowArrow: Boolean,
    val programId: Int?,
    val hasEventsOrContests: Boolean,
    val isExpired: Boolean,
    val time: String?
) {

    companion object Factory {
        private fun placeNames(entity: Entity): String {
            // This is reassigned below when the section has no places of its own.
            var places = entity.getRelatedByType("place")
            val relatedEvents = entity.getRelatedWithTypes("event", "contest")

            // Without own places, fall back to at most two places of the related events
            if (places.isEmpty() && relatedEvents.isNotEmpty()) {
                val events = relatedEvents.filter { it.hasRelationOfTypes("place") }
                // For example, if event A has places P1 and P2 and event B has P3, only P1 and P2
                // are kept.
                places = events.flatMap { it.getRelatedByType("place") }.take(2)
            }

            // Blank names are dropped before joining, for example "Hall A | Hall B". If there are
            // no places, the result is an empty string.
            return places.map { it.getString("name") }.filter { it.isNotBlank() }.joinToString(" | ")
        }

        private fun buildTime(section: EventSummary, parent: BaseComponent?): String? {
            val entity = section.entity

            return if (PermissionChecker.allowsFunction(entity, "hideTimeOnSection")) null
            else {
                val events = entity.getRelatedWithTypes("event", "contest")

                // The end is left out when the section ends before it starts
                if (events.isEmpty()) {
                    val dateStart = section.dateStart
                    val dateEnd = if (section.dateEnd.isBefore(dateStart)) null else section.dateEnd
                    EventDelegate.formatters.formatDateRange(screenOrAppContext(), dateStart, dateEnd)
                } else {
                    val delegates = events.map { EventDelegate(parent, it) }
                    // The list is non-empty in this branch, so first() takes the start of the
                    // first related event.
                    val dateStart = delegates.map { it.start }.first()
                    // The range ends at the last related event's end, unless the section's own end
                    // lies before its start.
                    val dateEnd = if (section.dateEnd.isBefore(section.dateStart)) null else {
                        delegates.map { it.end }.lastOrNull()
                    }

                    EventDelegate.formatters.formatDateRange(screenOrAppContext(), dateStart, dateEnd)
                }
            }
        }

        private fun shouldShowArrow(section: EventSummary, parent: BaseComponent?): Boolean {
            // The arrow shows only for event-type sections whose parent is not Expirable.
            return section.hasType("event") && parent !is Expirable
        }

        fun create(section: EventSummary, parent: BaseComponent?): SectionInfo {
            val entity = section.entity

            return SectionInfo(
                section.name,
                this.placeNames(entity),
                this.shouldShowArrow(section, parent),
                entity.id,
                section.hasType("event") || section.hasType("contest"),
                EventDelegate(parent, section.entity).hasEnded(),
                buildTime(section, parent)
            )
        }
    }
}
